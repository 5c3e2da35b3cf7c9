/*
 * Drives one shared instance of the sketch by hand after stopping its own loop. Helpers write
 * Processing's input fields (mouse position, mousePressed, key, keyPressed) and then advance
 * exactly one frame, so draw reads those values. Each test begins in the state the previous test
 * left, so dropping or reordering a test changes what the next one sees. until advances frames
 * while checking a condition and fails once a frame cap is reached. The fixed random seed makes
 * the draws repeat from run to run.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import de.voidplus.leapmotion.Finger;
import de.voidplus.leapmotion.Hand;
import processing.core.PApplet;
import processing.core.PVector;

// Plays the real sketch on a display (Xvfb here): one frame at a time, with the inputs that Processing sets.
// The tests follow one game from the opening quote to the end and back, so they run in order.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RestoringTheVoidTest {
  /**
   * Single sketch instance that every test reads and writes through its public fields.
   */
  static RestoringTheVoid_V3_Sound g;
  /**
   * Static, so there is one directory for the whole class; it is passed as the sketch path, and
   * saved images land in a folder under it.
   */
  @TempDir
  static File dir;

  @BeforeAll
  static void startTheSketch() throws Exception {
    g = new RestoringTheVoid_V3_Sound();
    // runSketch draws on the sketch's own thread; this thread only sets inputs and waits for
    // frameCount to change.
    PApplet.runSketch(new String[] { "--sketch-path=" + dir, "RestoringTheVoid_V3_Sound" }, g);
    // Waits until the sketch has drawn its first frames before taking control.
    while (g.frameCount < 2) {
      Thread.sleep(10);
    }
    // After noLoop only redraw advances a frame, and the seed is set afterwards so later random
    // calls repeat; the frame that follows runs under that seed.
    g.noLoop();
    g.randomSeed(7);
    frames(1);
  }

  /**
   * Requests one redraw and polls until frameCount moves, so each iteration is exactly one drawn
   * frame; n of 0 draws nothing.
   */
  static void frames(int n) throws InterruptedException {
    for (int i = 0; i < n; i++) {
      int f = g.frameCount;
      g.redraw();
      while (g.frameCount == f) {
        Thread.sleep(1);
      }
    }
  }

  /**
   * The condition is checked before each frame, so one that already holds costs no frame; for
   * example, most 60 allows at most 60 frames before the assertion fails.
   */
  static void until(BooleanSupplier done, int most) throws InterruptedException {
    for (int i = 0; i < most && !done.getAsBoolean(); i++) {
      frames(1);
    }
    assertTrue(done.getAsBoolean(), "not reached in " + most + " frames");
  }

  /**
   * The cast truncates, so a position such as 350.7 becomes 350.
   */
  static void mouse(float x, float y, boolean pressed) throws InterruptedException {
    g.mouseX = (int) x;
    g.mouseY = (int) y;
    g.mousePressed = pressed;
    frames(1);
  }

  /**
   * Takes two frames: the press on the first, and the release on the second.
   */
  static void click(float x, float y) throws InterruptedException {
    mouse(x, y, true);
    mouse(x, y, false);
  }

  /**
   * keyPressed is cleared after the frame, so the sketch sees the key for that one frame only.
   */
  static void key(char k) throws InterruptedException {
    g.keyPressed = true;
    g.key = k;
    frames(1);
    g.keyPressed = false;
  }

  // From the opening quote to the tutorial energy: click, hold the button, release it.
  static void toTutorialEnergy() throws InterruptedException {
    click(700, 450);
    until(() -> g.text2, 60);
    mouse(700, 450, true);
    until(() -> g.text3, 120);
    mouse(700, 450, false);
    until(() -> g.text4, 10);
  }

  static void hitTutorialEnergy() throws InterruptedException {
    mouse(g.eTest.etX, g.eTest.etY, true);
    mouse(g.eTest.etX, g.eTest.etY, false);
  }

  // Clicks on the energy until the hit lands: with the black hole on it, it is trapped and mostly stays within reach.
  static void hitEnergy() throws InterruptedException {
    // The position is read again on each try because the energy moves; the loop stops when damage
    // changes, when the energy is destroyed, or after 20 tries (40 frames).
    float damage = g.damage;
    for (int i = 0; i < 20 && g.damage == damage && !g.energyDestroyed; i++) {
      mouse(g.egX, g.egY, true);
      mouse(g.egX, g.egY, false);
    }
  }

  /**
   * State right after start-up or a restart: the first tutorial text, no damage on either energy,
   * and no later screen.
   */
  static void assertOpening() {
    assertTrue(g.prePlay && g.tutorialScreen && g.text1);
    assertFalse(g.gamePlay || g.startScreen || g.endScreen || g.energyDestroyed || g.thereIsOnlyVoid);
    assertEquals(0, g.damage);
    assertEquals(0, g.damageT);
  }

  @Test
  @Order(1)
  void startsSizedToTheDisplayOnAnOpeningQuote() {
    assertEquals(1000, g.displayHeight);
    assertEquals(1400, g.width);
    assertEquals(906, g.height);
    assertOpening();
    // The quote index runs from 1 to 38.
    assertTrue(g.openTextNumber >= 1 && g.openTextNumber <= 38);
    assertTrue(g.OpenText.startsWith("“"), g.OpenText);
  }

  @Test
  @Order(2)
  void aPressIsHandClickingAndItsReleaseHandClickedForOneFrame() throws Exception {
    // A press alone doesn't count; the count rises once, on the release frame.
    float clicks = g.clickCount;
    mouse(700, 450, true);
    assertEquals(1, g.handClicking);
    assertEquals(clicks, g.clickCount);
    mouse(700, 450, false);
    assertEquals(0, g.handClicking);
    assertEquals(clicks + 1, g.clickCount);
    // One more frame checks that the release is counted only once.
    frames(1);
    assertEquals(clicks + 1, g.clickCount);

    // The stub hand's fields are set directly and kept for one frame, then cleared so that later
    // tests play on the mouse.
    Hand hand = new Hand();
    hand.right = true;
    hand.grabStrength = 0.5f;
    hand.position = new PVector(300, 200);
    hand.fingers.add(new Finger());
    hand.outstretchedFingers.add(new Finger());
    g.leap.hands.add(hand);
    frames(1);
    g.leap.hands.clear();
    assertTrue(g.handIsRight);
    assertEquals(0.5f, g.handGrab);
    assertEquals(300, g.leapX);
    assertEquals(200, g.leapY);
    assertEquals(1, g.numOut);
  }

  @Test
  @Order(3)
  void theTutorialLeadsThroughItsStepsToTheTitle() throws Exception {
    click(700, 450);
    until(() -> g.text2, 60);
    mouse(700, 450, true);
    // With the press frame, 58 more makes 59 held frames; fadeDown appears on the 60th.
    frames(58);
    assertFalse(g.fadeDown, "held 59 frames");
    frames(1);
    assertTrue(g.fadeDown, "held 60 frames");
    until(() -> g.text3, 20);
    mouse(700, 450, false);
    until(() -> g.text4, 10);
    click(g.egX, g.egY);
    assertEquals(0, g.damage, "the energy of play is not hit before play");
    for (int hits = 1; hits <= 3; hits++) {
      hitTutorialEnergy();
      assertEquals(hits, g.damageT);
    }
    until(() -> g.text5, 40);
    until(() -> g.startScreen, 220);
    assertFalse(g.prePlay || g.tutorialScreen);
  }

  @Test
  @Order(4)
  void onTheTitleAClickOnBeginStartsPlay() throws Exception {
    // A click away from Begin leaves the title screen up.
    click(g.width - 100, 100);
    assertTrue(g.startScreen);
    assertFalse(g.gamePlay);
    mouse(g.width * 0.12f + 20, g.height / 2 + 55, true);
    assertEquals(0, g.startStoryR);
    mouse(g.width * 0.12f + 20, g.height / 2 + 55, false);
    assertTrue(g.gamePlay);
    assertFalse(g.startScreen);
  }

  @Test
  @Order(5)
  void hitsDamageTheEnergyAndTheFourthDestroysIt() throws Exception {
    float grow = g.egGrow;
    // The click lands in a bottom corner away from the energy: it does no damage but makes egGrow
    // larger.
    click(g.egX > 700 ? 100 : 1300, 850);
    assertEquals(0, g.damage);
    assertTrue(g.egGrow > grow);

    mouse(g.egX, g.egY, true);
    assertTrue(g.energyCaptured);
    mouse(g.egX, g.egY, false);
    assertEquals(1, g.damage);
    assertTrue(PApplet.dist(g.bhX, g.bhY, g.egX, g.egY) > 24, "the energy jumps away");
    for (int damage = 2; damage <= 3; damage++) {
      hitEnergy();
      assertEquals(damage, g.damage);
    }
    hitEnergy();
    assertTrue(g.energyDestroyed);
    assertEquals(1, g.screenShots);
    assertTrue(new File(dir, "RestoringTheVoid_ImageSave").list().length > 0);

    // The end screen appears on the 90th frame after the destroying hit, not on the 89th.
    frames(89);
    assertTrue(g.gamePlay);
    assertFalse(g.endScreen);
    frames(1);
    assertTrue(g.endScreen);
    assertFalse(g.gamePlay);
  }

  @Test
  @Order(6)
  void onTheEndScreenAClickInTheCentreStartsTheOnlyVoidSequence() throws Exception {
    // A click off the centre leaves the end text at 255.
    click(100, 100);
    assertFalse(g.thereIsOnlyVoid);
    assertEquals(255, g.endTextColor);
    click(g.width / 2, g.height / 2);
    assertTrue(g.thereIsOnlyVoid);
    assertEquals(0, g.endTextColor);
    float shots = g.screenShots;
    click(g.egX, g.egY);
    assertTrue(g.textTimer > 0, "a click where the energy was destroyed doesn't start the ending over");
    assertEquals(shots, g.screenShots);
  }

  @Test
  @Order(7)
  void theEndingRunsOutToTheOpeningAndWRestartsAtOnce() throws Exception {
    // The ending may take up to 2100 frames to return to the opening, and it resets screenShots to
    // 0.
    until(() -> g.prePlay, 2100);
    assertOpening();
    assertEquals(0, g.screenShots);

    toTutorialEnergy();
    hitTutorialEnergy();
    assertEquals(1, g.damageT);
    // The restart shows one frame later; on the key frame the tutorial is still on text4.
    key('w');
    assertTrue(g.text4);
    frames(1);
    assertOpening();

    // W in the fade after the third tutorial hit: the next tutorial shows its energy again.
    toTutorialEnergy();
    for (int hits = 1; hits <= 3; hits++) {
      hitTutorialEnergy();
    }
    assertTrue(g.fadeDown);
    key('w');
    frames(1);
    toTutorialEnergy();
    assertTrue(g.energyInvading);

    // Restarts pick the quote at random among all 38.
    for (int i = 0; i < 400 && !g.OpenText.contains("best at"); i++) {
      // Each restart takes two frames, with up to 400 tries before the assertion.
      key('w');
      frames(1);
    }
    assertTrue(g.OpenText.contains("best at"), g.OpenText);
  }

  @Test
  @Order(8)
  void qSavesTheFrameAsAPng() throws Exception {
    File folder = new File(dir, "RestoringTheVoid_ImageSave");
    // Emptying the folder first means a single file can only come from the q press.
    for (File f : folder.listFiles()) {
      f.delete();
    }
    key('q');
    String[] saved = folder.list();
    assertEquals(1, saved.length);
    assertTrue(saved[0].matches("BeforeThereWasVoid\\d+\\.png"), saved[0]);
  }

  @Test
  @Order(9)
  void theSoundFollowsThePlay() throws Exception {
    key('w');
    assertFalse(g.noise.playing || g.sqr.playing || g.pulse.playing);
    frames(1);
    assertTrue(g.noise.playing && g.sqr.playing && g.pulse.playing);
    // Noise is the band-pass input, and the filter starts at 250 with a bandwidth of 60.
    assertSame(g.noise, g.bandPass.input);
    assertEquals(0.3f, g.noise.amp);
    assertEquals(250, g.bandPass.freq);
    assertEquals(60, g.bandPass.bw);

    toTutorialEnergy();
    // Held on the tutorial energy for two frames, the square wave reaches 0.375 and the filter
    // drops to 120.
    mouse(g.eTest.etX, g.eTest.etY, true);
    mouse(g.eTest.etX, g.eTest.etY, true);
    assertEquals(0.375f, g.sqr.amp);
    assertEquals(120, g.bandPass.freq);
    mouse(g.eTest.etX, g.eTest.etY, false);
    // The release silences the pulse, and within three frames it sounds again.
    assertEquals(0, g.pulse.amp);
    frames(3);
    assertNotEquals(0, g.pulse.amp);
  }
}
