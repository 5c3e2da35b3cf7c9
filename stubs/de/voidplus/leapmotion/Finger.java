// Stand-in for the Leap Motion controller (Leap Motion for Processing): no such device is attached here.
// A tracked finger: it holds its type, 0 (thumb) to 4 (pinky).
package de.voidplus.leapmotion;

public class Finger {
  public int type;

  public int getType() {
    return type;
  }
}
