// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// Pink noise: a sound source that keeps whether it plays and at what amplitude. No audio output.
package processing.sound;

import processing.core.PApplet;

public class PinkNoise extends SoundSource {
  public PinkNoise(PApplet parent) {
    super(parent);
  }
}
