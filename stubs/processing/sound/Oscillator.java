// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// A sound source with a pitch and a place in the stereo field: it keeps both. No audio output.
package processing.sound;

import processing.core.PApplet;

public class Oscillator extends SoundSource {
  public float freq;
  public float pan;

  public Oscillator(PApplet parent) {
    super(parent);
  }

  public void freq(float freq) {
    this.freq = freq;
  }

  public void pan(float pan) {
    this.pan = pan;
  }
}
