// Stand-in for the Leap Motion controller (Leap Motion for Processing): no such device is attached here.
// A tracked hand: it holds the values that its getters return.
package de.voidplus.leapmotion;

import java.util.ArrayList;

import processing.core.PVector;

public class Hand {
  public boolean right;
  public float grabStrength;
  public float pinchStrength;
  public PVector position = new PVector();
  public PVector stabilizedPosition = new PVector();
  public Finger thumb, indexFinger, middleFinger, ringFinger, pinkyFinger;
  public ArrayList<Finger> fingers = new ArrayList<Finger>();
  public ArrayList<Finger> outstretchedFingers = new ArrayList<Finger>();

  public boolean isRight() {
    return right;
  }

  public float getGrabStrength() {
    return grabStrength;
  }

  public float getPinchStrength() {
    return pinchStrength;
  }

  public PVector getPosition() {
    return position;
  }

  public PVector getStabilizedPosition() {
    return stabilizedPosition;
  }

  public Finger getThumb() {
    return thumb;
  }

  public Finger getIndexFinger() {
    return indexFinger;
  }

  public Finger getMiddleFinger() {
    return middleFinger;
  }

  public Finger getRingFinger() {
    return ringFinger;
  }

  public Finger getPinkyFinger() {
    return pinkyFinger;
  }

  public ArrayList<Finger> getFingers() {
    return fingers;
  }

  public ArrayList<Finger> getOutstretchedFingers() {
    return outstretchedFingers;
  }
}
