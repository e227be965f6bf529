/*
 * Drives the animations of one view given at construction: relative and absolute moves, fades,
 * scaling and rotation, plus a cross-fade between any two views. Moves disable clicks on the view
 * for the animation's length and re-enable them through a Handler posted with the same delay.
 * Absolute moves also record their start and end positions, which the getters return.
 */
package app.bbg.bertbrecht.tools;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;

public class AnimationManager {

    private View view;

    /**
     * Index 0 holds x and index 1 holds y. Start begins as the view's position at construction;
     * end stays 0,0 until an absolute move records it.
     */
    private int[] startPos;
    private int[] endPos;

    /**
     * Top-left position that centers the view on the display, from Stats.DISPLAY_WIDTH/HEIGHT and
     * the view size at construction. Example: display width 1080 and view width 200 give 540 − 100
     * = 440.
     */
    private int xPosMiddle;
    private int yPosMiddle;

    public AnimationManager(View view){

        this.view = view;

        startPos = new int[2];
        startPos[0] = (int) view.getX();
        startPos[1] = (int) view.getY();

        endPos = new int[2];
        endPos[0] = 0;
        endPos[1] = 0;

        xPosMiddle = (Stats.DISPLAY_WIDTH / 2) - (view.getWidth() / 2);
        yPosMiddle = (Stats.DISPLAY_HEIGHT / 2) - (view.getHeight() / 2);
    }

    public int getxPosMiddle(){

        return xPosMiddle;
    }

    public int getyPosMiddle(){

        return yPosMiddle;
    }

    public int getStartXPos(){

        return startPos[0];
    }

    public int getStartYPos(){

        return startPos[1];
    }

    public int getEndXPos(){

        return endPos[0];
    }

    public int getEndYPos(){

        return endPos[1];
    }

    /**
     * Moves by mX pixels relative to the current x. A new Handler binds to the calling thread's
     * Looper, so call this from the UI thread.
     */
    public void moveX(int mX, int duration){

        view.animate().xBy(mX).setDuration(duration);

        view.setClickable(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setClickable(true);
            }
        }, duration);
    }

    public void moveY(int mY, int duration){

        view.animate().yBy(mY).setDuration(duration);

        view.setClickable(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setClickable(true);
            }
        }, duration);
    }

    /**
     * Animates to the absolute xPos_end. When start equals end nothing happens and the recorded
     * positions stay as they were.
     */
    public void moveToXPos(int xPos_start, int xPos_end, int duration){

        if (xPos_start != xPos_end){

            view.animate().x(xPos_end).setDuration(duration);

            view.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    view.setClickable(true);
                }
            }, duration);

            startPos[0] = xPos_start;
            endPos[0] = xPos_end;
        }
    }

    public void moveToYPos(int yPos_start, int yPos_end, int duration){

        if (yPos_start != yPos_end){

            view.animate().y(yPos_end).setDuration(duration);

            view.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    view.setClickable(true);
                }
            }, duration);

            // Set Start und End Pos
            startPos[1] = yPos_start;
            endPos[1] = yPos_end;
        }
    }

    /**
     * showView becomes visible at once so its fade-in can be seen; both fades run for the same
     * duration.
     */
    public void viewSwitch(final View hideView, View showView, int duration){

        hideView.animate().alpha(0).setDuration(duration);      // fade out currentView
        showView.animate().alpha(1).setDuration(duration);      // fade in showView

        showView.setVisibility(View.VISIBLE);                   // show showView
        new Handler().postDelayed(new Runnable() {              // delay hiding until the fade out is done
            @Override
            public void run() {

                hideView.setVisibility(View.GONE);              // hide currentView
            }
        }, duration);
    }

    /**
     * Visibility is set right away, so the fade runs on screen from its current alpha up to 1.
     */
    public void fadeIn(int duration){

        view.animate().alpha(1).setDuration(duration);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility goes to GONE only after the duration, so the fade-out stays visible and the view
     * frees its layout space afterwards.
     */
    public void fadeOut(int duration){

        view.animate().alpha(0).setDuration(duration);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setVisibility(View.GONE);
            }
        }, duration);
    }

    /**
     * Scales both axes from fromSize to toSize with two animators started together. Example: 0f to
     * 1 over 300 ms grows the view from nothing to full size.
     */
    public void growView(float fromSize, int toSize, int duration){

        PropertyValuesHolder animatorGrowX = PropertyValuesHolder.ofFloat("scaleX", fromSize, toSize);
        PropertyValuesHolder animatorGrowY = PropertyValuesHolder.ofFloat("scaleY", fromSize, toSize);

        view.setVisibility(View.VISIBLE);

        ObjectAnimator.ofPropertyValuesHolder(view, animatorGrowX).setDuration(duration).start();
        ObjectAnimator.ofPropertyValuesHolder(view, animatorGrowY).setDuration(duration).start();
    }

    /**
     * Rotates in degrees from fromDegree to toDegree; unlike the moves, clicks stay enabled.
     */
    public void rotateView(float fromDegree, int toDegree, int duration){

        PropertyValuesHolder animatorRotation = PropertyValuesHolder.ofFloat("rotation", fromDegree, toDegree);

        ObjectAnimator.ofPropertyValuesHolder(view, animatorRotation).setDuration(duration).start();
    }
}
