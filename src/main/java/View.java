import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.image.PixelGrabber;

import javax.swing.JComponent;

/**
 * The 3D view: the object on its slab, the mirror and the image seen through the mirror, drawn in
 * perspective into offimg, the image first into offimg2. Each paint also draws the plan into jF.
 * x runs across, y from the object towards the mirror, z up; the mirror at rest stands in y=0.
 */
class View extends JComponent {
myJF jF;
Image offimg,offimg2;
Image [] picture;
int selectPicture=0;
int [] pixels;
int DX=200,DY=20,DZ=150,Gap=600;
int [] leftCoOrd={-DX/2,-DY-Gap/2,-DZ/2};
int [] rightCoOrd={-DX/2,Gap/2,-DZ/2};
int mirrorWidth=DX+200,mirrorHeight=300;
int [] mirrorX={-mirrorWidth/2,-mirrorWidth/2,mirrorWidth/2,mirrorWidth/2};
int [] mirrorZ={-DZ/2,mirrorHeight-DZ/2,mirrorHeight-DZ/2,-DZ/2};
int mirrorXShift=0,mirrorYShift=0;
double mirrorAngle=0.0,cosM=1.0,sinM=0.0;
double theta=1.29,psi=0.2;
/** Towards the eye, screen right and screen up; the eye stands eyeR from the origin. */
double [] d=new double[3],r=new double[3],u=new double[3];
double eyeR=2500,focus=1700;
int sx,sy;
Color mirrorColor=new Color(190,215,235);

    View(myJF jF,Image offimg,Image offimg2,Image [] picture){
        this.jF=jF; this.offimg=offimg; this.offimg2=offimg2; this.picture=picture;
        setSize(800,550);
        setPreferredSize(new Dimension(800,550));
        originalPixels(); transform1();
        }
    public void transform1(){
        double st=Math.sin(theta),ct=Math.cos(theta),sp=Math.sin(psi),cp=Math.cos(psi);
        d[0]=st*sp;  d[1]=-st*cp; d[2]=ct;
        r[0]=cp;     r[1]=sp;     r[2]=0;
        u[0]=-ct*sp; u[1]=ct*cp;  u[2]=st;
        }
    public void rotateORxShiftMirror(){
        cosM=Math.cos(mirrorAngle); sinM=Math.sin(mirrorAngle);
        repaint();
        }
    /**
     * Takes the selected picture's pixels, scaled to one a unit of the object's face.
     */
    public void originalPixels(){
        pixels=new int[DX*DZ];
        PixelGrabber pg=new PixelGrabber(picture[selectPicture].getScaledInstance(DX,DZ,Image.SCALE_SMOOTH),0,0,DX,DZ,pixels,0,DX);
        try{pg.grabPixels();}
        catch(InterruptedException e){}
        }
    /** Sets sx, sy to where the point lands on the screen. */
    void project(double x,double y,double z){
        double w=focus/(eyeR-x*d[0]-y*d[1]-z*d[2]);
        sx=(int)Math.round(400+w*(x*r[0]+y*r[1]+z*r[2]));
        sy=(int)Math.round(262-w*(x*u[0]+y*u[1]+z*u[2]));
        }
    /**
     * Moves a point of the image for the mirror at rest to where the mirror as it stands puts it.
     * Null where the object's point lies behind the mirror's plane, which gives it no image.
     */
    double [] image(double x,double y,double z){
        double dist=(x-mirrorXShift)*sinM+(y+mirrorYShift)*cosM;
        if(dist<=0) return null;
        return new double[]{x-2*dist*sinM,-y+2*dist*cosM,z};
        }
    public void paint(Graphics g){
        Graphics og=offimg.getGraphics();
        og.setColor(Color.black); og.fillRect(0,0,800,550);
        Polygon mirror=new Polygon();
        for(int i=0;i<4;i++){
            project(mirrorXShift+mirrorX[i]*cosM,mirrorYShift+mirrorX[i]*sinM,mirrorZ[i]);
            mirror.addPoint(sx,sy);}
        // The eye is in front of the mirror when it lies on the side its normal (sinM,-cosM) points to.
        boolean front=(eyeR*d[0]-mirrorXShift)*sinM-(eyeR*d[1]-mirrorYShift)*cosM>0;
        if(!front) drawObject(og);
        og.setColor(front?mirrorColor:Color.gray); og.fillPolygon(mirror);
        if(front){
            Graphics og2=offimg2.getGraphics();
            og2.setColor(mirrorColor); og2.fillRect(0,0,800,550);
            drawPicture(og2,true);
            og.setClip(mirror); og.drawImage(offimg2,0,0,null); og.setClip(null);
            }
        og.setColor(Color.white); og.drawPolygon(mirror);
        if(front) drawObject(og);
        drawPlan();
        g.drawImage(offimg,0,0,null);
        }
    /**
     * The slab, each face that is turned to the eye; the one towards the mirror carries the picture.
     * Corner k takes the high x, y, z where bit 0, 1, 2 of k is set.
     */
    void drawObject(Graphics og){
        int [][] faces={{0,2,6,4},{1,3,7,5},{0,1,5,4},{2,3,7,6},{0,1,3,2},{4,5,7,6}};
        double [] lo={leftCoOrd[0],leftCoOrd[1],leftCoOrd[2]},hi={lo[0]+DX,lo[1]+DY,lo[2]+DZ};
        for(int f=0;f<6;f++){
            double eye=eyeR*d[f/2];
            if(f%2==0 ? eye>=lo[f/2] : eye<=hi[f/2]) continue;
            Polygon p=new Polygon();
            for(int k=0;k<4;k++){
                int c=faces[f][k];
                project((c&1)>0?hi[0]:lo[0],(c&2)>0?hi[1]:lo[1],(c&4)>0?hi[2]:lo[2]);
                p.addPoint(sx,sy);}
            og.setColor(new Color(120+15*f,85+10*f,50)); og.fillPolygon(p);
            og.setColor(Color.darkGray); og.drawPolygon(p);
            if(f==3) drawPicture(og,false);
            }
        }
    /**
     * The picture's pixel points on the object's face towards the mirror, or their image in the
     * mirror. The picture's left edge is on the right of someone who looks at that face.
     */
    void drawPicture(Graphics g,boolean mirrored){
        for(int j=0;j<DZ;j++)
            for(int i=0;i<DX;i++){
                double x=leftCoOrd[0]+DX-i-0.5,z=leftCoOrd[2]+DZ-j-0.5;
                if(mirrored){
                    double [] q=image(x,rightCoOrd[1],z);
                    if(q==null) continue;
                    project(q[0],q[1],q[2]);}
                else project(x,leftCoOrd[1]+DY,z);
                g.setColor(new Color(pixels[j*DX+i])); g.fillRect(sx,sy,2,2);
                }
        }
    /**
     * The plan seen from above into jF: y runs to the right and x down, at a scale that keeps the
     * object, the mirror and the image in sight over the sliders' whole ranges.
     */
    void drawPlan(){
        jF.wipe();
        int [] ax={0,DX,DX,0},ay={0,0,DY,DY};
        Polygon object=new Polygon(),img=new Polygon();
        for(int k=0;k<4;k++){
            planPoint(object,leftCoOrd[0]+ax[k],leftCoOrd[1]+ay[k]);
            double [] q=image(rightCoOrd[0]+ax[k],rightCoOrd[1]+ay[k],0);
            if(q!=null) planPoint(img,q[0],q[1]);}
        jF.offgj.setColor(new Color(210,140,70)); jF.offgj.fillPolygon(object);
        jF.offgj.setColor(new Color(120,180,255)); jF.offgj.fillPolygon(img);
        Polygon mirror=new Polygon();
        planPoint(mirror,mirrorXShift+mirrorX[0]*cosM,mirrorYShift+mirrorX[0]*sinM);
        planPoint(mirror,mirrorXShift+mirrorX[3]*cosM,mirrorYShift+mirrorX[3]*sinM);
        jF.offgj.setColor(Color.white); jF.offgj.setStroke(new BasicStroke(3));
        jF.offgj.drawPolyline(mirror.xpoints,mirror.ypoints,2);
        jF.repaint();
        }
    void planPoint(Polygon p,double x,double y){
        p.addPoint((int)Math.round(170+0.14*y),(int)Math.round(180+0.14*x));
        }
    }
