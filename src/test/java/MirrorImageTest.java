/*
 * Drives the program's controls as a user would (the picture combo, the sliders, the
 * smaller-mirror box and mouse drags), then paints the view into a fresh image and locates picture
 * colours in it by pixel count and bounding box. JUnit makes a new instance for each test, so
 * every test starts from a new app, and close disposes all frames afterwards. Some tests call
 * image directly to check reflection numbers. The plan tests paint first, because paint is what
 * calls drawPlan into jF's image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/** Works the program's controls as a user does and reads what the view and the plan then show. */
public class MirrorImageTest {
    mirror_image_App app=new mirror_image_App();
    View view=app.view;

    @After public void close(){
        for(Frame f:Frame.getFrames()) f.dispose();
    }

    /** Paints the view, on the event thread as Swing does, and returns what it shows. */
    BufferedImage shot() throws Exception {
        final BufferedImage b=new BufferedImage(800,550,BufferedImage.TYPE_INT_RGB);
        // invokeAndWait blocks until paint has run, so b is fully drawn when it is returned.
        EventQueue.invokeAndWait(new Runnable(){ public void run(){ view.paint(b.getGraphics()); }});
        return b;
    }

    int colour(int slot){
        // The pixel at (100,75) of the picture in that slot stands for that picture's colour when
        // searching the view.
        return ((BufferedImage)app.picture[slot]).getRGB(100,75);
    }

    /** How many pixels have the colour (give or take 30 a channel), and their left, top, right, bottom. */
    int [] find(BufferedImage b,int rgb){
        // Count, then left, top, right, bottom; the starting minima of 9999 and maxima of -1 are
        // replaced by the first match, and stay as they are when nothing matches.
        int [] f={0,9999,9999,-1,-1};
        for(int y=0;y<b.getHeight();y++)
            for(int x=0;x<b.getWidth();x++){
                int p=b.getRGB(x,y);
                boolean near=true;
                // Shifts 0, 8 and 16 compare blue, green and red; alpha is ignored.
                for(int s=0;s<24;s+=8) near&=Math.abs((p>>s&255)-(rgb>>s&255))<=30;
                if(!near) continue;
                f[0]++; f[1]=Math.min(f[1],x); f[2]=Math.min(f[2],y); f[3]=Math.max(f[3],x); f[4]=Math.max(f[4],y);}
        return f;
    }

    void drag(int fromX,int fromY,int toX,int toY){
        // A press followed by a drag, with no release; the drag tests rely on the press fixing
        // where the drag is measured from.
        view.dispatchEvent(new MouseEvent(view,MouseEvent.MOUSE_PRESSED,0,0,fromX,fromY,1,false,MouseEvent.BUTTON1));
        view.dispatchEvent(new MouseEvent(view,MouseEvent.MOUSE_DRAGGED,0,0,toX,toY,1,false,MouseEvent.BUTTON1));
    }

    @Test public void mainOpensBothWindowsWithTheWholeView() throws Exception {
        mirror_image_App.main(new String[0]);
        // An empty task on the event queue waits until the events queued by main have run, so the
        // frames are showing.
        EventQueue.invokeAndWait(new Runnable(){ public void run(){} });
        mirror_image_App main=null; boolean plan=false;
        for(Frame f:Frame.getFrames()){
            if(f.isShowing() && "Images of Plane Mirror (2024)".equals(f.getTitle())) main=(mirror_image_App)f;
            plan|=f.isShowing() && "Position of Image".equals(f.getTitle());}
        assertTrue(plan);
        assertTrue(main.view.isShowing());
        assertEquals(new Dimension(800,550),main.view.getSize());
    }

    @Test public void startShowsTheWholeImageReversedAndTheObjectsBack() throws Exception {
        BufferedImage letter=new BufferedImage(200,150,BufferedImage.TYPE_INT_RGB);
        for(int x=0;x<200;x++)
            for(int y=0;y<150;y++) letter.setRGB(x,y,x<100?0xff0000:0x0000ff);
        app.picture[2]=letter;
        app.differentObjects.setSelectedIndex(2);
        BufferedImage b=shot();
        // 0x966932 is (150,105,50), the colour drawObject gives face 2 (120+15·2, 85+10·2, 50),
        // the slab's low-y face, away from the mirror.
        int [] left=find(b,0xff0000),right=find(b,0x0000ff),back=find(b,0x966932);
        // What reads left to right on the object reads right to left in its image.
        assertTrue(left[0]>5000 && right[0]>5000 && left[1]>right[3]);
        // The whole image shows inside the mirror, its edges clear of the mirror's.
        int [] mirror=find(b,0xbed7eb);
        // 0xbed7eb is mirrorColor (190,215,235), which shows wherever the picture leaves the
        // mirror polygon uncovered.
        assertTrue(mirror[1]<right[1]-3 && mirror[2]<left[2]-3 && mirror[3]>left[3]+3 && mirror[4]>left[4]+3);
        // The object's back hides the picture on its face.
        assertTrue(back[0]>5000);
        // Inside the back face's bounding box, no red or blue pixels may show.
        BufferedImage slab=b.getSubimage(back[1],back[2],back[3]-back[1],back[4]-back[2]);
        assertEquals(0,find(slab,0xff0000)[0]+find(slab,0x0000ff)[0]);
    }

    @Test public void objectComboShowsTheOtherPicture() throws Exception {
        assertTrue(find(shot(),colour(0))[0]>5000);
        app.differentObjects.setSelectedIndex(3);
        BufferedImage b=shot();
        assertEquals(0,find(b,colour(0))[0]);
        assertTrue(find(b,colour(3))[0]>5000);
    }

    @Test public void distanceAndFrontBackMoveTheImageAway() throws Exception {
        int [] start=find(shot(),colour(0));
        app.distanceSlider.setValue(1000);
        int [] far=find(shot(),colour(0));
        assertTrue(far[4]<start[4]-20 && far[3]-far[1]<start[3]-start[1]);
        app.distanceSlider.setValue(600);
        app.mirrorFBSlider.setValue(100);
        // image returns y + 2·shift for an unturned mirror, so a distance of 600 with the mirror
        // 100 back matches a distance of 1000 at no shift: 300 + 200 = 500.
        assertEquals(far[4],find(shot(),colour(0))[4],2);
    }

    @Test public void leftRightAndUpDownShowLessOfTheImageWhereItStood() throws Exception {
        int [] start=find(shot(),colour(0));
        app.mirrorRLSlider.setValue(200);
        int [] across=find(shot(),colour(0));
        assertTrue(across[0]<start[0] && across[1]>start[1]+20);
        assertEquals(start[3],across[3],1); assertEquals(start[4],across[4],1);
        app.mirrorRLSlider.setValue(0);
        app.mirrorUDSlider.setValue(100);
        int [] up=find(shot(),colour(0));
        assertTrue(up[0]<start[0] && up[4]<start[4]-5);
        assertEquals(start[2],up[2],1); assertEquals(start[1],up[1],1);
    }

    @Test public void smallerMirrorShowsPartOfTheImage() throws Exception {
        int whole=find(shot(),colour(0))[0];
        app.smallerMirror.setSelected(true);
        assertTrue(find(shot(),colour(0))[0]<whole/2);
        app.smallerMirror.setSelected(false);
        assertEquals(whole,find(shot(),colour(0))[0]);
    }

    @Test public void rotateTurnsTheImage() throws Exception {
        int [] start=find(shot(),colour(0));
        app.rotateSlider.setValue(-10);
        int [] turned=find(shot(),colour(0));
        // Turned by twice the mirror's turn, the image is seen more from the side.
        assertTrue(turned[1]>start[1]+30 && turned[3]-turned[1]<start[3]-start[1]-20);
    }

    @Test public void reflectionFollowsTheMirror() {
        app.distanceSlider.setValue(1000);
        double [] q=view.image(-100,view.rightCoOrd[1],0);
        // At angle 0, dist is 500 and the image's y is -500 + 2·500 = 500.
        assertEquals(500,q[1],1e-9);
        app.mirrorFBSlider.setValue(100);
        app.mirrorRLSlider.setValue(150);
        q=view.image(-100,view.rightCoOrd[1],0);
        // sinM is 0 at angle 0, so a sideways shift leaves x at -100, and the 100 shift adds 200
        // to y.
        assertEquals(-100,q[0],1e-9); assertEquals(700,q[1],1e-9);
        app.mirrorRLSlider.setValue(0);
        app.rotateSlider.setValue(20);
        q=view.image(-100,view.rightCoOrd[1],0);
        double [] p=view.image(100,view.rightCoOrd[1],0);
        // The image's edge turns by 40 degrees, twice the slider's 20.
        assertEquals(40,Math.toDegrees(Math.atan2(p[1]-q[1],p[0]-q[0])),1e-9);
        // A point of the object behind the mirror's plane has no image.
        app.distanceSlider.setValue(300);
        app.rotateSlider.setValue(-30);
        app.mirrorRLSlider.setValue(-200);
        app.mirrorFBSlider.setValue(0);
        // These settings put the point on or behind the mirror's plane (dist ≤ 0), so image
        // returns null.
        assertEquals(null,view.image(100,view.rightCoOrd[1],0));
    }

    @Test public void dragTurnsTheViewAndFromBehindTheMirrorNoImageShows() throws Exception {
        BufferedImage start=shot();
        drag(400,300,300,300);
        // A 100-pixel drag to the left adds π/10 to psi.
        assertEquals(0.2+Math.PI/10,view.psi,1e-9);
        int [] turned=find(shot(),colour(0));
        assertTrue(turned[0]>0 && turned[1]!=find(start,colour(0))[1]);
        // From behind the mirror its grey back shows, and the object's picture beside it, but no image.
        drag(300,300,1100,300);
        BufferedImage b=shot();
        int [] object=find(b,colour(0)),back=find(b,0x808080);
        // 0x808080 is Color.gray, the colour paint gives the mirror when the eye is behind it; the
        // object must lie wholly to one side of the mirror's back.
        assertTrue(object[0]>1000 && back[0]>1000 && (object[1]>back[3] || object[3]<back[1]));
    }

    @Test public void dragWrapsThetaAndFlipsTheTurnPastPi() {
        drag(400,50,400,500);
        // A 450-pixel drag down takes 0.45π from theta, and the result is expected to wrap by
        // adding 2π.
        assertEquals(1.29-Math.PI*0.45+2*Math.PI,view.theta,1e-9);
        drag(400,300,500,300);
        // With theta past π, a drag to the right now adds π/10, the opposite of the earlier left
        // drag.
        assertEquals(0.2+Math.PI/10,view.psi,1e-9);
    }

    @Test public void planMovesTheImageTwiceTheMirrorsShift() throws Exception {
        shot();
        // 0x78b4ff is (120,180,255), the image's fill in the plan.
        int [] start=find(app.jF.offimgj,0x78b4ff);
        app.mirrorFBSlider.setValue(200);
        shot();
        int [] moved=find(app.jF.offimgj,0x78b4ff);
        assertEquals(start[0],moved[0]);
        // 200 of mirror shift moves the image 400 in y, and planPoint's scale of 0.14 turns that
        // into 56 pixels to the right.
        assertEquals(start[1]+56,moved[1]);
        // wipe clears the plan before every paint, so a pixel just inside the image's old left
        // edge is expected to be black.
        assertEquals(0x000000,app.jF.offimgj.getRGB(start[1]+1,(start[2]+start[4])/2)&0xffffff);
        // At the sliders' far ends everything stays in the rows that are seen.
        app.distanceSlider.setValue(1500);
        app.rotateSlider.setValue(30);
        app.mirrorRLSlider.setValue(200);
        shot();
        int [] far=find(app.jF.offimgj,0x78b4ff);
        // The image must still show, with its top at row 30 or below and its right edge left of
        // column 400.
        assertTrue(far[0]>0 && far[2]>=30 && far[3]<400);
    }
}
