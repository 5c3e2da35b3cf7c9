// Replacement for the Processing Sound library, which no registry here serves; there is no sound device here.
// A low-pass filter: the sketch declares one and never creates it, so only the type is here.
package processing.sound;

public class LowPass {
}
