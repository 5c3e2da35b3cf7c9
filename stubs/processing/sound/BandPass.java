// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// A band-pass filter: it keeps the source that it filters, its centre frequency and its bandwidth. No audio output.
package processing.sound;

import processing.core.PApplet;

public class BandPass {
  public SoundSource input;
  public float freq;
  public float bw;

  public BandPass(PApplet parent) {
  }

  public void process(SoundSource input, float freq, float bw) {
    this.input = input;
    set(freq, bw);
  }

  public void set(float freq, float bw) {
    this.freq = freq;
    this.bw = bw;
  }
}
