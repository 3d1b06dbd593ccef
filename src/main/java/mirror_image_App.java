/*
 * Builds the main window for a plane-mirror simulation and turns user input into changes on a View
 * object. The constructor loads five object pictures, creates two off-screen images and a myJF
 * side window, and hands them all to the View. It then adds sliders, a checkbox and a combo box in
 * a GridBag panel above the view. Each control handler writes new values into View fields and then
 * calls repaint, after first calling rotateORxShiftMirror, transform1 or originalPixels when the
 * change needs it. Mouse drags on the view change its theta and psi angles.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame listens to its own controls and to the view, so each handler first checks the event
 * source before it changes anything.
 */
class mirror_image_App extends JFrame
                    implements MouseListener,MouseMotionListener,ItemListener,ChangeListener,ActionListener {
    myJF jF;
    View view;
    Image offimg,offimg2;
    Image [] picture;
    /**
     * This holds the last mouse position. mousePressed sets it and mouseDragged updates it on each
     * event, so each drag step uses only the movement since the previous event.
     */
    int initialMouseX,initialMouseY;
    double pi=Math.PI;
    MediaTracker mt;
    JSlider distanceSlider,mirrorRLSlider,mirrorUDSlider,mirrorFBSlider,rotateSlider;
    JLabel distanceLabel,mirrorRLLabel,mirrorUDLabel,mirrorFBLabel,objectLabel,rotateLabel;
    JCheckBox smallerMirror;
    JComboBox <String> differentObjects;
    GridBagLayout GB;
    GridBagConstraints GBC;
    
    public static void main(String[] args){
        System.setProperty( "awt.useSystemAAFontSettings", "on" );
        System.setProperty( "swing.aatext", "true" );
        mirror_image_App mirror_App = new mirror_image_App();
        mirror_App.pack();
        // If pack gives a height under 500, the frame is set to a fixed 802x572 so the 800x550
        // drawing area still fits.
        if (mirror_App.getSize().height<500) mirror_App.setSize(802,572);
        mirror_App.setVisible(true);
        mirror_App.setTitle("Images of Plane Mirror (2024)");
        mirror_App.setLocation(new Point(400,100));
        mirror_App.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    
    public mirror_image_App(){
        addWindowListener(  new WindowAdapter()
                            {
                                public void windowClosing(WindowEvent evt){ 
                                                                            ((mirror_image_App)evt.getSource()).setVisible(false); 
                                                                            ((mirror_image_App)evt.getSource()).dispose(); 
                                                                            System.exit(0);
                                                                          }
                            });

        Color mycolor=new Color(99,155,55);
        // The frame is made visible before createImage because Component.createImage returns null
        // while the component is not displayable.
        setVisible(true);
        offimg=createImage(800,550);
        offimg2=createImage(800,550);
        mt= new MediaTracker(this);
        picture=new Image[5];
        for(int i=0;i<5;i++){
                    // Resources object0.jpg to object4.jpg are loaded relative to this class. A
                    // read failure is ignored here, and only the tracker check below reacts to it.
                    try {picture[i]=ImageIO.read(this.getClass().getResourceAsStream("object"+i+".jpg"));
                        } 
                    catch (IOException e) { }
                    mt.addImage(picture[i],i);     
                }
        for(int i=0;i<5;i++){
                        // The code waits for each tracker ID in turn and ignores interruptions. If
                        // any image reports an error, the constructor returns before the view and
                        // controls are built.
                        try{mt.waitForID(i);
                          }
                        catch(InterruptedException E){};
                        if(mt.isErrorID(i))return;
                        }
        // Creating myJF opens the separate "Position of Image" window, which is passed into the
        // View together with both off-screen images.
        jF = new myJF();
        view=new View(jF,offimg,offimg2,picture); 
        view.addMouseListener(this);
        view.addMouseMotionListener(this); 
        
        distanceSlider=new JSlider(300,1500,600); distanceSlider.setOpaque(false); 
        distanceSlider.addChangeListener(this);

        mirrorRLSlider=new JSlider(-200,200,0); mirrorRLSlider.setOpaque(false); 
        mirrorRLSlider.addChangeListener(this);

        mirrorFBSlider=new JSlider(0,200,0); mirrorFBSlider.setOpaque(false); 
        mirrorFBSlider.addChangeListener(this);

        mirrorUDSlider=new JSlider(0,100,0); mirrorUDSlider.setOpaque(false); 
        mirrorUDSlider.addChangeListener(this);

        rotateSlider=new JSlider(-30,30,0); rotateSlider.setOpaque(false); 
        rotateSlider.addChangeListener(this);

        distanceSlider.setPreferredSize(new Dimension(100,30));
        mirrorRLSlider.setPreferredSize(new Dimension(100,30));
        mirrorUDSlider.setPreferredSize(new Dimension(100,30));
        mirrorFBSlider.setPreferredSize(new Dimension(100,30));
        rotateSlider.setPreferredSize(new Dimension(100,30));       
        
        // The initial angle comes from the rotate slider's default of 0 degrees, so the first
        // mirror geometry matches what the slider shows.
        view.mirrorAngle=pi*rotateSlider.getValue()/180.0;
        view.rotateORxShiftMirror();
        
        distanceLabel=new JLabel("Object Distance :",SwingConstants.RIGHT);
         distanceLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         distanceLabel.setForeground(Color.white);
         
        mirrorRLLabel=new JLabel("Shift Mirror (Left-Right) :",SwingConstants.RIGHT);
         mirrorRLLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         mirrorRLLabel.setForeground(Color.white);        
         
        mirrorUDLabel=new JLabel("Shift Mirror (Up-Down) :",SwingConstants.RIGHT);
         mirrorUDLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         mirrorUDLabel.setForeground(Color.white);
         
        mirrorFBLabel=new JLabel("Shift Mirror (Front-Back) :",SwingConstants.RIGHT);
         mirrorFBLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         mirrorFBLabel.setForeground(Color.white);
         
        rotateLabel=new JLabel("Roate mirror :",SwingConstants.RIGHT); 
         rotateLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         rotateLabel.setForeground(Color.white);
        objectLabel=new JLabel("Object :",SwingConstants.RIGHT);
         objectLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
         objectLabel.setForeground(Color.white);
        smallerMirror=new JCheckBox("Smaller Mirror",false); 
         smallerMirror.addItemListener(this);
         smallerMirror.setOpaque(false);
         smallerMirror.setFont(new Font("SansSerif", Font.BOLD, 14));
         smallerMirror.setForeground(Color.white);
         
        differentObjects=new JComboBox<String>();
         differentObjects.setFont(new Font("SansSerif", Font.PLAIN, 16));
         differentObjects.setBackground(Color.white);
         differentObjects.setForeground(Color.blue);
         differentObjects.addItem("Spiral");
         differentObjects.addItem("Number");
         differentObjects.addItem("Letter");
         differentObjects.addItem("Palm");
         differentObjects.addItem("Clock");
         differentObjects.addActionListener(this);

        JPanel box1=new JPanel();
        box1.setBackground(mycolor);
       
        setLayout(new BorderLayout());
        JPanel box=new JPanel(); 
        // The holder panel takes the view's current size as its preferred size, so pack sizes the
        // center area to fit the view.
        box.setPreferredSize(new Dimension(view.getSize().width,view.getSize().height));
        box.setBackground(mycolor);
        box.add(view);
        add(box,BorderLayout.CENTER);
        add(box1,BorderLayout.NORTH);
        
        // One GridBagConstraints object is shared and changed step by step, so each value stays in
        // effect for later components until it is reassigned. Labels go in columns 0, 2 and 4, and
        // the sliders go in columns 3 and 5.
        GBC=new GridBagConstraints(); GB=new GridBagLayout(); 
        box1.setLayout(GB); GBC.insets=new Insets(2,10,0,0);
        GBC.gridx=0; GBC.gridy=0; GB.setConstraints(objectLabel,GBC); box1.add(objectLabel);
        GBC.gridx=1; GB.setConstraints(differentObjects,GBC); box1.add(differentObjects);
         
        GBC.gridx=2; GB.setConstraints(distanceLabel,GBC); box1.add(distanceLabel);

        GBC.gridx=4; GB.setConstraints(mirrorUDLabel,GBC); box1.add(mirrorUDLabel);
        
        // The checkbox spans columns 0 and 1 below the object combo box. gridwidth is reset to 1
        // right after so later cells do not widen.
        GBC.gridx=0; GBC.gridy=1; GBC.gridwidth=2; GB.setConstraints(smallerMirror,GBC); box1.add(smallerMirror);
        
        GBC.gridx=2; GBC.gridwidth=1; GB.setConstraints(rotateLabel,GBC); box1.add(rotateLabel);
        
        GBC.gridx=4; GB.setConstraints(mirrorRLLabel,GBC); box1.add(mirrorRLLabel);
        
        GBC.gridx=4; GBC.gridy=2; GB.setConstraints(mirrorFBLabel,GBC); box1.add(mirrorFBLabel);
        
        // ipadx=30 is set only here, so it applies only to the sliders added from this point on,
        // not to the labels before them.
        GBC.gridx=3; GBC.gridy=0;GBC.ipadx=30; GB.setConstraints(distanceSlider,GBC); box1.add(distanceSlider);
        GBC.gridx=5; GB.setConstraints(mirrorUDSlider,GBC); box1.add(mirrorUDSlider);
        
        GBC.gridx=3; GBC.gridy=1; GB.setConstraints(rotateSlider,GBC); box1.add(rotateSlider);
        GBC.gridx=5; GB.setConstraints(mirrorRLSlider,GBC); box1.add(mirrorRLSlider);
        
        GBC.gridx=5; GBC.gridy=2; GB.setConstraints(mirrorFBSlider,GBC); box1.add(mirrorFBSlider);
        
        // The projection is computed once for the starting angles before the first paint. After
        // this, only mouse drags call transform1.
        view.transform1(); view.repaint();
    }
    public void actionPerformed(ActionEvent ev){
        if(ev.getSource()==differentObjects){
            // The selected index, 0 to 4, is stored as is. The order of the combo items therefore
            // decides which value view.selectPicture receives.
            view.selectPicture=differentObjects.getSelectedIndex();
            view.originalPixels(); view.repaint();}
        }
    public void stateChanged(ChangeEvent ev){
        if(ev.getSource()==distanceSlider)
            {view.Gap=distanceSlider.getValue(); 
             // The two y-coordinates are placed around zero so that rightCoOrd[1] minus
             // (leftCoOrd[1]+DY) equals Gap. For example, Gap 600 gives rightCoOrd[1]=300 and
             // leftCoOrd[1]=-DY-300.
             view.leftCoOrd[1]=-view.DY-view.Gap/2;  view.rightCoOrd[1]=view.Gap/2; 
             view.repaint();}
        
        else if(ev.getSource()==mirrorRLSlider){
            view.mirrorXShift=mirrorRLSlider.getValue();
            view.rotateORxShiftMirror();}  
        
        else if(ev.getSource()==mirrorFBSlider){
            view.mirrorYShift=mirrorFBSlider.getValue();
            view.rotateORxShiftMirror();}
        
        else if(ev.getSource()==mirrorUDSlider){
            // The value (0 to 100) raises all four mirror corners by the same amount. Corners 0
            // and 3 form the bottom edge at -DZ/2+val, and corners 1 and 2 form the top edge
            // mirrorHeight higher. This handler repaints without calling rotateORxShiftMirror.
            int val=mirrorUDSlider.getValue();
            view.mirrorZ[0]=-view.DZ/2+val;
            view.mirrorZ[1]=view.mirrorHeight-view.DZ/2+val;
            view.mirrorZ[2]=view.mirrorHeight-view.DZ/2+val;
            view.mirrorZ[3]=-view.DZ/2+val;
            view.repaint();}
            
        else if(ev.getSource()==rotateSlider){
            // Slider degrees from -30 to 30 are converted to radians. For example, 15 becomes
            // pi*15/180, about 0.262.
            view.mirrorAngle=pi*rotateSlider.getValue()/180.0;
            view.rotateORxShiftMirror();}
    }
    public void mousePressed(MouseEvent ev){
        initialMouseX=ev.getX(); 
        initialMouseY=ev.getY();}
    public void mouseEntered(MouseEvent ev){}
    public void mouseExited(MouseEvent ev){}
    public void mouseClicked(MouseEvent ev){}
    public void mouseReleased(MouseEvent ev){}
    public void mouseDragged(MouseEvent ev) {
        double change_theta,change_psi;
        // Each pixel of vertical drag turns theta by pi/1000 radians. A 100-pixel drag down
        // changes it by about 0.314 radians (18 degrees).
        change_theta=pi*(ev.getY()-initialMouseY)/1000.0;
        // The horizontal drag direction for psi is reversed once theta reaches pi or more, so
        // sideways drags keep the same on-screen sense when the view is flipped past that point.
        if(view.theta<pi)
            change_psi=pi*(ev.getX()-initialMouseX)/1000.0;
        else 
            change_psi=-pi*(ev.getX()-initialMouseX)/1000.0;
        view.theta=view.theta-change_theta;
        view.psi=view.psi-change_psi;
        // Each angle is wrapped back into 0 to 2pi with a single add or subtract. This is enough
        // because one drag event changes an angle by only a small step.
        if(view.theta>2.0*pi)
            view.theta=view.theta-2.0*pi;  
        if(view.theta<0.0) 
            view.theta=view.theta+2.0*pi; 
        
        if(view.psi>2.0*pi) 
            view.psi=view.psi-2.0*pi;
        if(view.psi<0.0) 	 
            view.psi=view.psi+2.0*pi;
        view.transform1();
        view.repaint();
        initialMouseX=ev.getX(); 
        initialMouseY=ev.getY();
    }
    public void mouseMoved(MouseEvent ev){}
    public void itemStateChanged(ItemEvent ev){
        if(ev.getSource()==smallerMirror){
            // The checked width is DX-100 and the unchecked width is DX+200, a 300-unit
            // difference. Corners 0 and 1 take the left edge at -mirrorWidth/2, and corners 2 and
            // 3 take the right edge, keeping the mirror centered on x=0.
            if(smallerMirror.isSelected())
                view.mirrorWidth=view.DX-100;
            else 
                view.mirrorWidth=view.DX+200; 
            view.mirrorX[0]=-view.mirrorWidth/2;   view.mirrorX[1]=-view.mirrorWidth/2;    
            view.mirrorX[2]=view.mirrorWidth/2;   view.mirrorX[3]=view.mirrorWidth/2;
            view.repaint();}	
        }
}
