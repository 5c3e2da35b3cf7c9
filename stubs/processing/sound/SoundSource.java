// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// The common part of the sound sources: it keeps what the sketch asks for, so that a run can read it. No audio output.
package processing.sound;

import processing.core.PApplet;

public class SoundSource {
  public boolean playing;
  public float amp;

  public SoundSource(PApplet parent) {
  }

  public void play() {
    playing = true;
  }

  public void amp(float amp) {
    this.amp = amp;
  }

  public void stop() {
    playing = false;
  }
}
