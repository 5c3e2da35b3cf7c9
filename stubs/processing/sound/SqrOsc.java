// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// A square wave oscillator: it keeps whether it plays, its amplitude, frequency and pan. No audio output.
package processing.sound;

import processing.core.PApplet;

public class SqrOsc extends Oscillator {
  public SqrOsc(PApplet parent) {
    super(parent);
  }
}
