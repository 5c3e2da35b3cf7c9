// Stand-in for the Leap Motion controller (Leap Motion for Processing): no such device is attached here.
// It reports the hands it holds, none, and a frame rate of 0, so the game plays on the mouse.
package de.voidplus.leapmotion;

import java.util.ArrayList;

import processing.core.PApplet;

public class LeapMotion {
  public ArrayList<Hand> hands = new ArrayList<Hand>();

  /**
   * The parent is ignored; the real library connects to the controller here.
   */
  public LeapMotion(PApplet parent) {
  }

  public int getFrameRate() {
    return 0;
  }

  public ArrayList<Hand> getHands() {
    return hands;
  }
}
