// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// A pulse wave oscillator: as SqrOsc, and it keeps its pulse width too. No audio output.
package processing.sound;

import processing.core.PApplet;

public class Pulse extends Oscillator {
  public float width;

  public Pulse(PApplet parent) {
    super(parent);
  }

  public void width(float width) {
    this.width = width;
  }
}
