/*
 * Runs a mouse-driven Processing game. The cursor is a black hole that traps a wandering energy
 * blob and strikes it on button release. The fourth strike destroys the blob, void then fills the
 * screen, and the game restarts itself. Each draw call checks for a due reset, updates the sound,
 * turns the mouse into press and release flags, then runs every stage whose flag is set: tutorial
 * text, title, play and end. The inner classes share state only through this applet's fields.
 * Layers are shown before they are redrawn, so the picture lags their updates by one frame.
 */
import de.voidplus.leapmotion.Finger;
import de.voidplus.leapmotion.Hand;
import de.voidplus.leapmotion.LeapMotion;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PVector;
import processing.sound.BandPass;
import processing.sound.LowPass;
import processing.sound.PinkNoise;
import processing.sound.Pulse;
import processing.sound.SqrOsc;

/**
 * The fields below hold the whole game state. Draw and the inner classes read and write them
 * directly, so a flag set in one stage block is seen by blocks later in the same frame.
 */
public class RestoringTheVoid_V3_Sound extends PApplet {
  
  //Classes
  EnergyTest eTest = new EnergyTest();
  /**
   * The helpers are inner classes built together with the applet, before setup creates the layers
   * and sound objects they draw on and play. Their methods must not run before setup has created
   * those objects.
   */
  RandomOpeningText quotes = new RandomOpeningText();
  restartGame rG = new restartGame();
  LeapDrawClass leapC = new LeapDrawClass();
  voidSoundDesign vSD = new voidSoundDesign();

  //Graphics
  PGraphics backgroundDraw;
  /**
   * Every layer is a full-window off-screen buffer made in setup. engTrail, endVoid and
   * onlyVoidText are cleared only by restartGame.reset, so whatever is drawn on them accumulates
   * across frames into trails, spreading void and scattered text.
   */
  PGraphics egOutBurst;
  PGraphics engTrail;
  PGraphics blackHole;
  PGraphics bhOutline;
  PGraphics bhStrike;
  PGraphics endVoid;
  PGraphics onlyVoidText;
  PGraphics capturedEnergyAnim;
  PGraphics lightRays;
  PGraphics engOutMini;
  PGraphics bhTitle;

  /**
   * Stage flags. Draw runs the block for each flag that is true, in the order prePlay (with
   * tutorialScreen inside it), startScreen, gamePlay, endScreen. A stage clears the earlier flags
   * inside its own block, so for part of one frame two flags can be true.
   */
  boolean prePlay = true;
  boolean gamePlay = false;
  boolean tutorialScreen = true;
  boolean startScreen = false;
  boolean storyScreen = false;
  boolean endScreen = false;

  //Leap Motion Stuff.
  LeapMotion leap;
  /**
   * True while the play or practice energy sits within 20 px of the black hole. The capture test
   * recomputes it every frame.
   */
  boolean energyCaptured = false;
  /**
   * Hand readings are copied from the last Leap Motion hand seen in a frame. When no hand is
   * tracked they keep their previous values.
   */
  float handPinch;
  float handGrab;
  PVector handPosition;
  PVector handStabilized;
  /**
   * leapX/leapY hold the last tracked hand position. easeX/easeY follow that position, closing a
   * fifth of the remaining gap each frame.
   */
  float leapX, leapY, leapZ;
  float easeX, easeY, easing = 0.2f;
  /**
   * Click state built from the mouse in leapDraw. handClicking is 1 while the button is held.
   * handClicked becomes true on the frame the button is released and stays true until draw's
   * release block sets it back to false.
   */
  int handClicking = 0;
  boolean handClicked = false;
  boolean handIsRight;
  /**
   * Incremented by leapDraw on every call that sees handClicked true.
   */
  float clickCount = 0;
  float fingerCount; 
  /**
   * Number of outstretched fingers on the last hand processed.
   */
  int numOut; 

  // Variables

  //Black Hole Related!
  float rightHandX = width;//Controlling the sprite coordinates
  /**
   * rightHandX/rightHandY are written by leapDraw from a tracked hand and then replaced by the
   * mouse position in draw, so the mouse decides their final value each frame.
   */
  float rightHandY= height;
  /**
   * Mouse position copied each frame in draw. Each stage then copies it into bhX/bhY, the black
   * hole's position.
   */
  float mapRightHandX;//Map hand coordinates to screen
  float mapRightHandY;//Map hand coordinates to screen

  //Energy Entity Related!
  float damageT = 0;
  /**
   * Quote shown in the first tutorial stage. (int) random(1, 39) truncates a float in [1, 39), so
   * openTextNumber is 1 to 38, one value per case in RandomOpeningText. Reset draws a new number.
   */
  String OpenText = "";
  int openTextNumber = (int) random(1, 39);

  /**
   * Energy blob position. It starts at random inside 200–1000 by 200–400 in setup and is moved
   * every frame of play by jitter, pull, push and edge nudges.
   */
  float egX;
  float  egY;
  /**
   * egGrow is the diameter of the blob stamped onto the trail layer; it creeps up by random
   * 0.01–0.09 steps per frame while damage is below 3. damage counts strikes landed in play, 0 to
   * 3, and the strike that finds it at 3 destroys the energy.
   */
  float  egGrow;
  float  damage;

  /**
   * Negative lerp amounts used as repulsion: lerp(a, b, t) with t below zero moves a away from b.
   * With antiGravityClose at -0.5, energy at x=100 and the black hole at x=160, the energy goes to
   * 100 + (-0.5)(60) = 70. Higher damage makes both amounts more negative.
   */
  float  antiGravityClose;
  float  antiGravityFar;
  float noAntiGravity;

  /**
   * Set when the fourth strike lands. It starts the void spread and the end-screen countdown, and
   * together with textTimer at 4100 or more it triggers the automatic reset.
   */
  boolean energyDestroyed = false;

  float etX;
  float  etY;

  /**
   * eCaptureX/eCaptureY copy the blob position during play; the capture burst is drawn there.
   * eCaptureLerp is a vertical offset added to each ray end: 0 during play and for the practice
   * energy, lerp(width/2, height/2, 0.6) on the tutorial and title screens.
   */
  float eCaptureX = egX;
  float eCaptureY = egX;
  float eCaptureLerp = lerp(eCaptureX, eCaptureY, 0.02f);
  float randomScale = random(0, 0.02f);

  /**
   * Black hole centre. Every stage copies it from the mouse, and all distance tests against the
   * energy use it.
   */
  float bhX  = width;
  float bhY = height;

  //After Energy is Destroyed
  float voidGrow;
  float textDrift;
  /**
   * textTimer is a shared frame counter whose meaning depends on the stage. It measures hold time
   * in tutorial stage two and the title fade-in, counts up from -90 after destruction, and runs
   * the end-screen timeline, where the value 4100 triggers the reset.
   */
  float textTimer;
  /**
   * 0 while the black hole hovers over the end-screen prompt, 255 otherwise. It is the prompt's
   * red channel, so hovering turns the prompt cyan.
   */
  float endTextColor = 0;
  /**
   * Set by a release over the end prompt. It starts the final sequence, doubles the rate of
   * textTimer and changes the ambient noise.
   */
  boolean thereIsOnlyVoid = false;

  /**
   * Random anchor for the scattered end-screen text, redrawn every end-screen frame.
   */
  float onlyVtextX;
  float onlyVtextY;


  //Intro Animations / Opening Text
  float startStoryR = 255;
  float startPlayR = 255;
  float fadeByMouse = 0;
  float instructionBoxHeight;

  /**
   * Alpha driver for the tutorial text; it starts at 0, since constrain(0, 0, 255) is 0. It is not
   * clamped: a fade-down restarts it at 500 and a fade-up raises it by 2 per frame without limit.
   * Text alphas offset it, so -100 + fading shows nothing until fading passes 100.
   */
  float  fading = constrain(0, 0, 255);
  boolean blankStart = false;

  /**
   * Tutorial stage flags, checked in order inside draw. A stage that ends sets the next flag, so
   * the next stage's block runs in the same frame.
   */
  boolean text1 = true;
  boolean text2 = false;
  boolean text3 = false;
  boolean text4 = false;
  boolean text5 = false;
  boolean text6 = false;
  boolean text7 = false;

  /**
   * One-frame requests applied at the top of the next draw: setFadeUp resets fading to 0 and
   * setFadeDown jumps it to 500. Each is cleared once applied.
   */
  boolean setFadeUp = false;
  boolean setFadeDown = false;
  /**
   * Fade direction for the tutorial text: fadeUp adds 2 to fading each frame and fadeDown
   * subtracts 15. Most stages end when fadeDown is set and fading has reached 0 or below.
   */
  boolean fadeUp = true;
  boolean fadeDown = false;

  // Timer for my Frame Record
  float m = 0; //millis
  float last = 0;
  /**
   * Counts automatic frame saves on destruction. Saving stops after four (values 0 to 3) until
   * reset zeroes the count.
   */
  float screenShots = 0; //Count number of Screen Shots

  //Sound Related
  PinkNoise noise; 
  LowPass lowPass; 
  BandPass bandPass; 


  float amp   = 0; 
  float freq   = 200; //200hz
  float AngryVoidSound = 100.f;//sqrosc freq
  /**
   * Square oscillator heard while energy is in play. soundDraw sets its volume to 0.1 while
   * energyInvading holds, gives it a random pitch of 100–200 Hz each frame and pans it with the
   * blob's x.
   */
  SqrOsc sqr;   
  /**
   * Pulse wave driven by destroyBlowLevel through dbRandoAdd. It is silent while the level is 10
   * or less.
   */
  Pulse pulse;
  /**
   * destroyBlowLevel rises and falls in soundDraw after each strike and feeds the pulse's pitch,
   * volume and width.
   */
  float destroyBlowLevel   = 0; //pulse width. 
  /**
   * Level plus random noise, used for the pulse settings. The initial value here is 2–10;
   * soundDraw recomputes it as 0 or as the level ± 200.
   */
  float dbRandoAdd =  destroyBlowLevel + random(2, 10); //add floor to pulse width.
  float dbPan = 0;
  float voidAmp; 

  /**
   * Phase of the strike sound: Up adds to the level each frame, Down takes it back toward 0, and
   * Pause holds it at 0. soundEngDamaged starts Up only from a level at or below 0.
   */
  boolean destroyBlowUp = false;
  boolean destroyBlowDown = false;
  boolean destroyBlowPause = true;
  boolean dbRandoAddOnOff = false;
  /**
   * True while energy is on screen. soundDraw makes the square wave audible only while this holds.
   */
  boolean energyInvading = false; 


  /**
   * Starts the sketch full screen (--present) with a dark window colour around it. Any
   * command-line arguments are appended after the sketch name.
   */
  public static void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "--present", "--window-color=#030303", "--stop-color=#2B90FA", "RestoringTheVoid_V3_Sound" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
  /**
   * Chooses the window size from the display height in bands, keeping roughly a 1.545
   * width-to-height ratio. For example, an 800-px-tall display matches the 776–841 band and gets
   * 1200 by 776.
   */
  public void settings() {
    if (displayHeight > 906) { 
      size(1400, 906); 
      instructionBoxHeight = 120f;
    }
    if (displayHeight <= 906 && displayHeight > 841) { 
      size(1300, 841); 
      instructionBoxHeight = 120f;
    }
    if (displayHeight <= 841 && displayHeight > 776) { 
      size(1200, 776); 
      instructionBoxHeight = 120f;
    }
    if (displayHeight <= 776 && displayHeight > 647) { 
      size(1100, 712); 
      instructionBoxHeight = 140f;
    }
    // Heights of 648–712 match both this block and the one above, so this block's 1000 by 647 and
    // 140 are the values set last.
    if (displayHeight <= 712 && displayHeight > 647) { 
      size(1000, 647); 
      instructionBoxHeight = 140f;
    }
    // On displays 647 px tall or less, the window takes the whole display minus 70 px each way.
    if (displayHeight <= 647) { 
      size(displayWidth - 70, displayHeight - 70); 
      instructionBoxHeight = 160f;
    }
  }
  /**
   * Runs once after settings. It creates the Leap Motion reader and the sound objects, starts the
   * sounds, builds the layers at the final window size and sets the starting game values.
   */
  public void setup() {
    noCursor();
    background(5);

    // Created with this applet so the library can deliver hand data to it. leapDraw reads hands
    // from it each frame.
    leap = new LeapMotion(this);

    // noise, bandPass, sqr and pulse must exist before soundSetup, which starts them and routes
    // the noise through the band-pass filter.
    noise = new PinkNoise(this);
    bandPass = new BandPass(this);

    sqr = new SqrOsc(this);
    pulse = new Pulse(this);

    vSD.soundSetup();

    //Create Graphics
    backgroundDraw  = createGraphics(width, height); 
    // Each layer matches the window size chosen in settings and is composited with image(layer, 0,
    // 0).
    egOutBurst    = createGraphics(width, height); 
    engTrail    = createGraphics(width, height);  
    engOutMini    = createGraphics(width, height); 
    blackHole    = createGraphics(width, height); 
    bhOutline = createGraphics(width, height); 
    bhStrike = createGraphics(width, height); 
    endVoid = createGraphics(width, height); 
    onlyVoidText = createGraphics(width, height); 
    capturedEnergyAnim = createGraphics(width, height); 
    lightRays = createGraphics(width, height); 
    bhTitle = createGraphics(width, height); 


    //Initialize Values
    prePlay = true;
    // Starting values. restartGame.reset sets most of them again for a new round.
    textTimer = 0;

    energyDestroyed = false;
    damage = 0;
    egX = random(200, 1000);
    egY = random(200, 400);
    egGrow = 5;  
    voidGrow = 5;  

    // Starting repulsion strengths. Play overwrites them every frame from the damage level.
    antiGravityFar = -0.1f;
    antiGravityClose = -0.5f;
    noAntiGravity = 1;

    // The black hole's mapped position starts at the bottom-right corner until the first draw
    // copies the mouse.
    mapRightHandX = width;
    mapRightHandY = height;
    textTimer = 0; 
  }
  /**
   * Per frame: reset check, sound update, input update and easing, then each active stage in
   * order. After that comes the release handling, the only place in draw that clears handClicked,
   * and finally key handling.
   */
  public void draw() {
    println(textTimer);
    // Holding q saves a frame on every frame. The file name joins hour, minute, second, month and
    // year without separators, so saves within the same second write the same name.
    if (keyPressed && key == 'q') {
      saveFrame("RestoringTheVoid_ImageSave/BeforeThereWasVoid"+hour() +""+ minute() +""+ second() +""+ month() +""+ year() + ".png");
    }
    // Runs first so that, once the end timeline passes 4100, every stage below already sees the
    // fresh starting state.
    rG.reset();
    // Sound reads the flags left by the previous frame, so audio follows the visuals one frame
    // behind.
    vSD.soundDraw();
    // Updates the press and release flags from the mouse before any stage reads them.
    leapC.leapDraw();

    float targetX = leapX;
    // Easing step with easing 0.2. Moving toward a target of 100 from 0, easeX goes 20, 36, 48.8
    // and so on, each frame closing a fifth of the gap.
    float dx = targetX - easeX;
    easeX += dx * easing;

    float targetY = leapY;
    float dy = targetY - easeY;
    easeY += dy * easing;
    // Either way the hand coordinates are replaced by the mouse position.
    if (!energyCaptured) {
      rightHandX = mouseX;
      rightHandY = mouseY;
    } else {
      rightHandX = mouseX;
      rightHandY = mouseY;
    }

    //Map the black hole to the mouse position.
    mapRightHandX = mouseX;
    mapRightHandY = mouseY;

    //Reset the text fade when the state changes.
    if (setFadeUp) {
      // Fade requests from the previous frame are applied before the tutorial adds its per-frame
      // step, so a fade-down starts the frame at 500 - 15 = 485.
      fading = 0;
      setFadeUp = false;
    }
    if (setFadeDown) {
      fading = 500;
      setFadeDown = false;
    }

    // Tutorial phase: draws the animated backdrop and cursor, then the current tutorial text
    // stage.
    if (prePlay) {
      // A second leapDraw call in this phase repeats the press and release check. If handClicked
      // is already set, clickCount rises a second time this frame.
      leapC.leapDraw();

      // Offset added to the title-screen ray ends. At 1400 by 906 it is 700 + 0.6 × (453 - 700) =
      // 551.8.
      eCaptureLerp = lerp(width/2, height/2, 0.6f);
      fadeByMouse = mapRightHandX;

      //Set Coordinates
      bhX = mapRightHandX;
      bhY = mapRightHandY;

      //Display Graphic Layers
      image(backgroundDraw, 0, 0);
      // Layers are composited here and redrawn further down, so each frame shows what was drawn
      // into them on the previous frame.
      image(engTrail, 0, 0);
      image(blackHole, 0, 0);
      image(lightRays, 0, 0);

      //Black Hole Origin
      fill(0);
      // Black disc at the window centre. It is drawn between the layers, so the layers composited
      // after it sit on top.
      noStroke();
      ellipse(width/2, height/2, 82, 82);

      //ImageLayers
      image(capturedEnergyAnim, 0, 0);
      image(bhOutline, 0, 0);
      image(egOutBurst, 0, 0);

      //Draw the backgroundDraw
      backgroundDraw.beginDraw();
      // Solid grey background layer, shown at the bottom of the next frame's stack.
      backgroundDraw.background(24);
      backgroundDraw.endDraw();

      //Draw.blackHole
      blackHole.beginDraw();
      // Draws a magnified ring set centred in the window. translate(-3.5w, -3.5h) followed by
      // scale(8) maps the point (w/2, h/2) to -3.5w + 8 × w/2 = w/2. The centre stays put and
      // every size becomes eight times larger, so the 30-px ring becomes 240 px.
      blackHole.clear();
      blackHole.translate(-width*3.5f, -height*3.5f);
      blackHole.scale(8);
      // frameCount/10 is integer division, so the sine input steps once every ten frames and the
      // ring alpha moves between 60 and 140 in steps.
      blackHole.stroke(255, 100 + sin(frameCount/10)*40);
      blackHole.strokeWeight(20);
      blackHole.noFill();
      blackHole.ellipse(width/2, height/2, 30, 30);
      blackHole.ellipse(width/2, height/2, 40, 40);
      blackHole.ellipse(width/2, height/2, 50, 50);
      blackHole.strokeWeight(0);
      blackHole.ellipse(width/2, height/2, 100, 100);
      blackHole.fill(0, 200 + sin(frameCount/12)*80);
      blackHole.noStroke();
      blackHole.ellipse(width/2, height/2, 30, 30);
      blackHole.blendMode(MULTIPLY);
      // THRESHOLD turns the layer's pixels pure black or white, giving the rings hard edges.
      blackHole.filter(THRESHOLD);  
      blackHole.endDraw();

      //Tail particles
      if ((handClicked == true) && energyDestroyed == false) {
        // Particles are scattered around the black hole only on the release frame, and only while
        // the energy is intact. DIFFERENCE mixes them into what the trail layer already holds, and
        // that layer is not cleared here.
        engTrail.beginDraw();
        engTrail.blendMode(DIFFERENCE);
        engTrail.fill(random(2, 10), random(3, 15), random(10, 50), 100);
        engTrail.noStroke();
        engTrail.ellipse(bhX + random(-50, 100), bhY + random(-100, 200), 20,20);
        engTrail.ellipse(bhX + random(-30, 30), bhY + random(-20, 20), 20,20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300),50,50);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300), 20,20);
        engTrail.ellipse(bhX + random(-100, 50), bhY + random(-50, 50), 20,20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-100, 100),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        // The remaining particles use DARKEST blending, which keeps the darker of each layer pixel
        // and the new colour.
        engTrail.blendMode(DARKEST);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.endDraw();
      } else {
        // Opening and closing the layer without drawing leaves its earlier content in place.
        engTrail.beginDraw();
        engTrail.endDraw();
      }

      // While the button is held and not yet released, the cursor rings take random tinted
      // colours. Otherwise they are grey with a pulsing alpha.
      if (handClicked == false && handClicking == 1) {
        //Outline enhanced draw
        bhOutline.beginDraw();
        bhOutline.clear();
  bhOutline.stroke(random(10, 20), 20, 10, 50 + sin(frameCount/10)*40);
        bhOutline.strokeWeight(20);
        bhOutline.noFill();
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 30, 30);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 40, 40);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 50, 50);
        bhOutline.fill(10, 200 + sin(frameCount/8)*80);
        bhOutline.noStroke();
        bhOutline.ellipse(bhX, bhY, 30, 30);
        bhOutline.blendMode(BLEND);
        bhOutline.noFill();
        bhOutline.strokeWeight(3);
        bhOutline.stroke(50, random(50, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 60, 60);
        bhOutline.strokeWeight(10);
        bhOutline.stroke(10, random(5, 100), random(10, 200), random(10, 150));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 70, 70);
        bhOutline.strokeWeight(2);
        bhOutline.stroke(random(2, 15), random(4, 50), random(11, 50), random(50, 100));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 80, 80);
        bhOutline.endDraw();
      } else {
        //Outline enhanced draw
        bhOutline.beginDraw();
        bhOutline.clear();
      bhOutline.stroke(50, 100 + sin(frameCount/10)*40);
        bhOutline.strokeWeight(20);
        bhOutline.noFill();
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 30, 30);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 40, 40);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 50, 50);
        bhOutline.fill(10, 200 + sin(frameCount/8)*80);
        bhOutline.noStroke();
        bhOutline.ellipse(bhX, bhY, 30, 30);
        bhOutline.blendMode(BLEND);
        bhOutline.noFill();
        bhOutline.strokeWeight(3);
        bhOutline.stroke(50, random(50, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 60, 60);
        bhOutline.strokeWeight(10);
        bhOutline.stroke(10, random(100, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 70, 70);
        bhOutline.strokeWeight(2);
        bhOutline.stroke(10, random(50, 100));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 80, 80);
        bhOutline.endDraw();
      }


      //Text For TutorialScreen
      if (tutorialScreen) {

        // Fade step. A fade-down from 500 at -15 per frame reaches -10 on the 34th frame. A
        // fade-up from 0 at +2 per frame takes 50 frames to reach 100.
        if (fadeUp) {
          fading = fading + 2;
        }
        if (fadeDown) {
          fading = fading - 15;
        }
        // First stage: shows the opening quote and a begin hint, and advances after a click has
        // faded the text out.
        if (text1) {
          // Resolves the same quote every frame. The quote changes only when reset picks a new
          // openTextNumber.
          quotes.openTextQuotes();
          textTimer = textTimer + 1;

          rectMode(CENTER);
          textAlign(CENTER); 
          textSize(24);
          noStroke();
          // An alpha of -100 + fading plus up to ±100 of noise makes the quote flicker while it
          // fades in.
          fill(255, 255, 255, -100 + fading + random(-100, 100));
          text(OpenText, width/2, height/2 + 35, 750, 100);
        
          rectMode(LEFT);
          textSize(19);
          textAlign(CENTER);
          // The hint appears only once fading passes 350, about 175 frames after a fade-up starts
          // from 0.
          fill(138, 137, 171, -700 + fading*2);
          text("CLICK MOUSE TO BEGIN", width  - 300, height - 75);

          // A release while fading up starts the fade-out. fadeUp turns false, so further releases
          // are ignored.
          if (handClicked && fadeUp == true) {
            setFadeDown = true;
            fadeUp = false;
            fadeDown = true;
          }
          // When the fade-out ends, the fade-up request and the text2 flag are set, and the text2
          // block below runs in this same frame.
          if (fadeDown == true && fading <= 0) {
            setFadeUp = true;
            fadeUp = true;
            fadeDown = false;
            textTimer = 0;
            text2 = true;
            text1 = false;
          }
        }


        // Second stage: the button must be held, counted in textTimer, before the text fades.
        if (text2) {
          text1 = false;
          textAlign(CENTER);
          textSize(24);
          noStroke();
          fill(255, 255, 255, fading + random(2, 15));
          text("YOU ARE A COLLOSAL BLACK HOLE RESIDING WITHIN THE VOID", width/2, height/2 -20);
          fill(255, 255, 255, -100 + fading + random(2, 15));
          text("HOLD DOWN MOUSE BUTTON TO INCREASE YOUR GRAVITATIONAL PULL", width/2, height/2 + 30);
          textSize(19);
          textAlign(CENTER);

          fill(138, 137, 171, -600 + fading*2);
          text("HOLD MOUSE BUTTON TO CONTINUE", width  - 300, height - 75);

          // Only frames with the button down count, and releasing does not reset the count.
          if (handClicking == 1) {
            textTimer = textTimer + 1;
          }
          // After 60 held frames, fading starts down from its current value, with no jump to 500.
          if (textTimer >= 60) {
            fadeUp = false;
            fadeDown = true;
          }
          // Same handover as stage one: fade-up requested, counter zeroed and text3 started in
          // this frame.
          if (fadeDown == true && fading <= 0) {

            textTimer = textTimer + 1;
            setFadeUp = true;
            fadeDown = false;
            fadeUp = true;
            textTimer = 0;
            text3 =true;
            text2 = false;
          }
        }


        // Third stage: advances on the next release.
        if (text3) {
          text2 = false;
          textAlign(CENTER);
          textSize(24);
          noStroke();
          fill(255, 255, 255, fading + random(2, 15));
          text("RELEASE MOUSE BUTTON TO EXPEL DESTRUCTIVE ANTI-MATTER", width/2, height/2);
          textSize(19);
          textAlign(CENTER);
          fill(138, 137, 171, -600 + fading*2);
          text("RELEASE MOUSE BUTTON TO CONTINUE", width  - 300, height - 75);
          // The release requests a fade-up, which sets fading to 0 at the top of the next frame.
          // The -15 step then takes it to -15, so the check below passes and the stage hands over
          // one frame after the release.
          if ( handClicked) {
            setFadeUp = true;
            fadeUp = false;
            fadeDown = true;
          }
          if (fadeDown == true && fading <= 0) {

            textTimer = textTimer + 1;
            setFadeUp = true;
            fadeDown = false;
            fadeUp = true;
            textTimer = 0;
            text4 = true;
            text3 = false;
          }
        }


        // Fourth stage: a live practice energy runs until three strikes land, and
        // EnergyOutburstTut itself switches to text5.
        if (text4) {
          text3         = false;
          //Run Energy Objects
          eTest.EnergyOutburstTut();
          textAlign(CENTER);
          textSize(24);
          noStroke();
          fill(255, 255, 255, fading + random(2, 15));
          text("ROGUE OUTBURSTS OF BRIGHT ENERGY THREATEN THE FAMILIAR NOTHINGNESS", width/2, height/2 -20);
          fill(255, 255, 255, -100 + fading + random(2, 15));
          text("TRAP THEM WITH YOUR GRAVITY AND DESTROY WITH ANTI-MATTER", width/2, height/2 + 30);
          textSize(19);
          textAlign(LEFT);

          fill(138, 137, 171, -400 + fading*2);
          text("MOVE MOUSE TO TRAP ENERGY\nCLICK MOUSE TO DESTROY TRAPPED ENERGY", width  - 500, height - 75);
        }

        // Fifth stage: three lines fade in, then a light full-window flash leads to the title
        // screen.
        if (text5) {
          text4 = false;
          textAlign(CENTER);
          textSize(24);
          noStroke();
          fill(255, 255, 255, fading + random(2, 15));
          text("MOVE FAST", width/2, height/2 -35);
          fill(255, 255, 255, -100 + fading + random(2, 15));
          text("DESTROY ENERGY", width/2, height/2 + 15);
          fill(255, 255, 255, -200 + fading + random(2, 15));
          text("RESTORE THE VOID", width/2, height/2 + 65);
          // fading climbs by 2 from 0, so it equals 400 on exactly one frame, 200 frames into the
          // stage. That frame draws the flash, and the next frame, at 402, switches stage.
          if (fading >= 400 && fading < 402) {
            fill(235);
            rect(0, 0, width, height);
          } else if (fading >= 402 && startScreen == false) {
            textTimer = 0;
            setFadeUp = true;
            fadeUp = true;
            fadeDown = false;
            textTimer = 0;
            text5 = false;
            text6 = true;
            startScreen = true;
          }
        }
      }
    }

    // Title screen: animated rays and a 'begin' label. A release over the label or near the centre
    // starts play.
    if (startScreen) {
      prePlay = false;
      tutorialScreen = false;
      endScreen = false;

      //Set Coordinates
      bhX = mapRightHandX;
      bhY = mapRightHandY;
      // Drives the title text fade-in below.
      textTimer = textTimer + 1;
      eCaptureLerp = lerp(width/2, height/2, 0.6f);
      fadeByMouse = mapRightHandX;

      //Background Redraw
      background(25);

      //Light Rays / White Blackhole
      image(backgroundDraw, 0, 0);
      // Composited from the previous frame's drawing; bhTitle and lightRays are redrawn below.
      image(engTrail, 0, 0);
      image(bhTitle, 0, 0);
      image(lightRays, 0, 0);

      //Black Hole Origin
      fill(0);
      noStroke();
      ellipse(width/2, height/2, 82, 82);

      image(bhOutline, 0, 0);

      // Same magnified ring set as the tutorial's black hole layer, without the threshold filter.
      bhTitle.beginDraw();
      bhTitle.clear();
      bhTitle.translate(-width*3.5f, -height*3.5f);
      bhTitle.scale(8);
      bhTitle.stroke(255, 100 + sin(frameCount/10)*40);
      bhTitle.strokeWeight(20);
      bhTitle.noFill();
      bhTitle.ellipse(width/2, height/2, 30, 30);
      bhTitle.ellipse(width/2, height/2, 40, 40);
      bhTitle.ellipse(width/2, height/2, 50, 50);
      bhTitle.strokeWeight(0);
      bhTitle.ellipse(width/2, height/2, 100, 100);
      bhTitle.fill(0, 200 + sin(frameCount/12)*80);
      bhTitle.noStroke();
      bhTitle.ellipse(width/2, height/2, 30, 30);
      bhTitle.blendMode(MULTIPLY);
      bhTitle.endDraw();

      //Light Rays 
      lightRays.beginDraw();
      // Rays are redrawn every frame with new random lengths and colour, so they flicker.
      lightRays.clear();  

      lightRays.noStroke(); 
      lightRays.fill(255);
      // Stroke alpha is scaled by the cursor's x: map sends width/15 to 0 and width - width/8 to
      // 1. At 1400 wide, a cursor near x = 659 gives half alpha, and positions left of 93 give a
      // negative scale, which hides the rays.
      lightRays.stroke(random(100, 247), 230, random(111, 255), random(150, 255) * map(mapRightHandX, 0 + width/15, width - width/8, 0, 1));
      lightRays.strokeCap(SQUARE);
      lightRays.strokeWeight(random(3, 9));
      lightRays.ellipse(width/2, height/2, 10, 10);
      // Each ray starts at the centre and ends at a random offset shifted down by eCaptureLerp.
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(0, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 + random(-20, 20), height/2 - random(0, 125) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(0, 50) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(1, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 + random(50, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 + random(-50, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 - random(20, 100), height/2 + random(25, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 + random(-100, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 + random(0, 100) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 - random(0, 100) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(0, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 + random(-20, 20), height/2 - random(0, 125) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(0, 50) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 - random(1, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 + random(50, 100) + eCaptureLerp);
      lightRays.line(width/2, height/2, width/2 - random(0, 100), height/2 + random(-50, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 - random(20, 100), height/2 + random(25, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 + random(-100, 50) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 + random(0, 100) + eCaptureLerp); 
      lightRays.line(width/2, height/2, width/2 + random(0, 100), height/2 - random(0, 100) + eCaptureLerp); 
      lightRays.fill(0);
      lightRays.ellipse(width/2, height/2, 30, 30);
      lightRays.endDraw();


      //Tail particles
      if ((handClicked == true) && energyDestroyed == false) {
        // Same release-frame particle burst as in the tutorial phase.
        engTrail.beginDraw();
        engTrail.blendMode(DIFFERENCE);
        engTrail.fill(random(2, 10), random(3, 15), random(10, 50), 100);
        engTrail.noStroke();
        engTrail.ellipse(bhX + random(-50, 100), bhY + random(-100, 200), 20,20);
        engTrail.ellipse(bhX + random(-30, 30), bhY + random(-20, 20), 20,20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300),50,50);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300), 20,20);
        engTrail.ellipse(bhX + random(-100, 50), bhY + random(-50, 50), 20,20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-100, 100),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.blendMode(DARKEST);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50),10,10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-10, 10),5,5);
        engTrail.endDraw();
      } else {
        engTrail.beginDraw();
        engTrail.endDraw();
      }

      //Outline enhanced draw
      if (handClicked == false && handClicking == 1) {
        //Outline enhanced draw
        bhOutline.beginDraw();
        bhOutline.clear();
       bhOutline.stroke(random(10, 20), 20, 10, 50 + sin(frameCount/10)*40);
        bhOutline.strokeWeight(20);
        bhOutline.noFill();
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 30, 30);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 40, 40);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 50, 50);
        bhOutline.fill(10, 200 + sin(frameCount/8)*80);
        bhOutline.noStroke();
        bhOutline.ellipse(bhX, bhY, 30, 30);
        bhOutline.blendMode(BLEND);
        bhOutline.noFill();
        bhOutline.strokeWeight(3);
        bhOutline.stroke(50, random(50, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 60, 60);
        bhOutline.strokeWeight(10);
        bhOutline.stroke(10, random(5, 100), random(10, 200), random(10, 150));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 70, 70);
        bhOutline.strokeWeight(2);
        bhOutline.stroke(random(2, 15), random(4, 50), random(11, 50), random(50, 100));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 80, 80);
        bhOutline.endDraw();
      } else {
        //Outline enhanced draw
        bhOutline.beginDraw();
        bhOutline.clear();
        bhOutline.stroke(50, 100 + sin(frameCount/10)*40);
        bhOutline.strokeWeight(20);
        bhOutline.noFill();
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 30, 30);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 40, 40);
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 50, 50);
        bhOutline.fill(10, 200 + sin(frameCount/8)*80);
        bhOutline.noStroke();
        bhOutline.ellipse(bhX, bhY, 30, 30);
        bhOutline.blendMode(BLEND);
        bhOutline.noFill();
        bhOutline.strokeWeight(3);
        bhOutline.stroke(50, random(50, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 60, 60);
        bhOutline.strokeWeight(10);
        bhOutline.stroke(10, random(100, 200));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 70, 70);
        bhOutline.strokeWeight(2);
        bhOutline.stroke(10, random(50, 100));
        bhOutline.ellipse(mapRightHandX, mapRightHandY, 80, 80);
        bhOutline.endDraw();
      }

      // The title words flicker in. An alpha of textTimer - 150 plus 0–255 of noise becomes
      // steadily opaque once textTimer reaches 405, and 'THE VOID' trails by 60 frames.
      textAlign(LEFT); 
      textSize(30);
      noStroke();
      fill(255, 255, 255, textTimer - 150 + random(0, 255));
      text("RESTORING", width*0.12f, height/2+15);
      fill(255, 255, 255, textTimer - 210 + random(0, 255));
      textAlign(CENTER);
      text("THE VOID", width/2, height/2+15);
      textSize(20);
      textAlign(LEFT); 
      // The label fades in from textTimer 50, and its red channel follows the hover test below.
      fill(startStoryR, 255, 255, textTimer - 50);
      text("begin", width*0.12f, height/2+55);


      //Start Button Collision Detect Fun
      if (mapRightHandX > width*0.05f && mapRightHandX < width*0.25f && mapRightHandY > height/2 - 50 &&  mapRightHandY < height/2 + 100) {
        // Hover box: x between 5% and 25% of the width, y from 50 above to 100 below the centre
        // line.
        startStoryR = 0;
      } else {
        startStoryR = 255;
      }
      // Play starts on a release inside the same box or within 150 px of the window centre.
      if ((mapRightHandX > width*0.05f && mapRightHandX < width*0.25f && mapRightHandY > height/2 - 50 &&  mapRightHandY < height/2 + 100) && (startScreen == true && handClicked)
        || (dist(mapRightHandX, mapRightHandY, width/2, height/2) < 150 && handClicked)
        ) {
        prePlay = false;
        // tutorialScreen is set true here, but the play block below clears it again in this frame.
        tutorialScreen = true;

        startScreen = false;
        storyScreen = false;
        endScreen = false;

        gamePlay = true;
        textTimer = 0;
      }
      image(capturedEnergyAnim, 0, 0);
    }

    // Play: sets difficulty and energy motion, composites the layers, redraws them, applies pull
    // and push, then handles capture and the spreading void after destruction.
    if (gamePlay) {
      prePlay = false;
      tutorialScreen = false;
      startScreen = false;
      storyScreen = false;
      endScreen = false;
      noCursor();


      // On the first frame after the destroying strike (textTimer still -90), soundEngDamaged is
      // called again. Otherwise, at damage 0, the base repulsion is set and the blob grows.
      if (energyDestroyed  && textTimer == -90) {
        vSD.soundEngDamaged();
      } else if (damage == 0) {
        antiGravityFar = -0.05f;
        antiGravityClose = -0.5f;
        noAntiGravity = 1;
        egGrow = egGrow + random(0.01f, 0.09f);
      }

      // Each damage level adds 10% of the level-0 repulsion: -0.05 becomes -0.055, -0.06 and
      // -0.065.
      if (damage == 1) {
        antiGravityFar = -0.055f;
        antiGravityClose = -0.55f;

        egGrow = egGrow + random(0.01f, 0.09f);
      }
      if (damage == 2) {
        antiGravityFar = -0.06f;
        antiGravityClose = -0.6f;
        egGrow = egGrow + random(0.01f, 0.09f);
      }
      // At damage 3 the trail blob is held at 25 px each frame instead of growing.
      if (damage == 3) {
        antiGravityFar = -0.065f;
        antiGravityClose = -0.65f;
        egGrow = 25;
      }
      // Random jitter per frame: ±15 px when a damage-3 blob is within 25 px of the black hole,
      // ±20 px when it is farther than 30. Every other case gets ±13 px plus extra growth,
      // including damage-3 distances of 25–30.
      if (damage == 3 && dist(bhX, bhY, egX, egY) <25) {
        egX = egX + random(-15, 15);
        egY = egY + random(-15, 15);
      } else if (damage == 3 && dist(bhX, bhY, egX, egY) >30) {
        egX = egX + random(-20, 20);
        egY = egY + random(-20, 20);
      } else {
        egX = egX + random(-13, 13);
        egY = egY + random(-13, 13);
        egGrow = egGrow + random(0.01f, 0.09f);
      }

      //Updating the Coordinates of the Energy Object + variation 
      eCaptureX = egX;
      // The capture burst is drawn at this copy of the blob position, and ray offsets are 0 during
      // play.
      eCaptureY = egY;
      eCaptureLerp = 0;

      //Set Coordinates
      bhX = mapRightHandX;
      bhY = mapRightHandY;

      //Background Redraw
      pushMatrix();
      // Covers the previous frame with opaque black before the layers are stacked.
      fill(0);
      rect(0, 0, width, height);
      popMatrix();

      //Image Layers
      image(bhStrike, 0, 0);
      // Stacked using last frame's layer content. capturedEnergyAnim is composited twice, which
      // strengthens its semi-transparent pixels.
      image(capturedEnergyAnim, 0, 0); 
      image(engTrail, 0, 0);
      image(capturedEnergyAnim, 0, 0);
      image(endVoid, 0, 0);
      image(bhOutline, 0, 0);
      image(blackHole, 0, 0);
      image(egOutBurst, 0, 0);

      // Blanks the frame when the final sequence is on. That flag is only set on the end screen.
      if (thereIsOnlyVoid) {
        background(0);
      }

      // Energy Object

      if (energyDestroyed == false) {
        // The bright core is redrawn from scratch each frame on its own layer: a 15-px disc with a
        // 20-px translucent stroke at the blob position.
        egOutBurst.beginDraw();
        egOutBurst.fill(random(50, 255), random(50, 255), random(50, 255));
        egOutBurst.clear();
        egOutBurst.blendMode(ADD);
        egOutBurst.strokeWeight(20);
        egOutBurst.stroke(255, random(25, 150));
        egOutBurst.ellipse(egX, egY, 15, 15);
       egOutBurst.endDraw();
      } else if (energyDestroyed) {
        egOutBurst.beginDraw();
        egOutBurst.clear();
        egOutBurst.endDraw();
      }

      // Stamped onto the trail layer, which is not cleared, so the blob leaves a growing blue
      // trail of egGrow-sized discs.
      if (energyDestroyed == false) {
        engTrail.beginDraw();
        engTrail.noStroke();
        engTrail.blendMode(ADD);
        engTrail.fill(random(0, 100), random(3, 50), random(150, 200));
        engTrail.ellipse(egX, egY, egGrow, egGrow);
        engTrail.endDraw();
      } else if (energyDestroyed) {
        engTrail.beginDraw();
        engTrail.endDraw();
      }

      //Tail particles
      if ((handClicked == true) && energyDestroyed == false) {
        // Release-frame burst around the black hole, heavier than in the menus, with an 80-px dark
        // disc at its centre.
        engTrail.beginDraw();
        engTrail.blendMode(DIFFERENCE);
        engTrail.fill(random(2, 10), random(3, 15), random(40, 70), 120);
        engTrail.ellipse(bhX + random(-10, 10), bhY + random(-10, 10), 80, 80);
        engTrail.fill(random(2, 10), random(3, 15), random(10, 50), 100);
        engTrail.noStroke();
        engTrail.ellipse(bhX + random(-50, 100), bhY + random(-100, 200), 20, 20);
        engTrail.ellipse(bhX + random(-30, 30), bhY + random(-20, 20), 20, 20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300), 50, 50);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300), 20, 20);
        engTrail.ellipse(bhX + random(-100, 50), bhY + random(-50, 50), 20, 20);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-300, 300), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-100, 100), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-50, 50), 10, 10);
        engTrail.blendMode(DARKEST);
        engTrail.ellipse(bhX + random(-30, 30), bhY + random(-100, 100), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20), 10, 10);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-20, 20), 10, 10);
        engTrail.ellipse(bhX + random(-30, 300), bhY + random(-500, 50), 10, 10);
        engTrail.ellipse(bhX + random(-30, 300), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-300, 300), bhY + random(-100, 100), 5, 5);
        engTrail.ellipse(bhX + random(-45, 65), bhY + random(-50, 10), 5, 5);
        engTrail.ellipse(bhX + random(-70, 70), bhY + random(-10, 50), 5, 5);
        engTrail.ellipse(bhX + random(-100, 300), bhY + random(-100, 10), 5, 5);
        engTrail.ellipse(bhX + random(-30, 90), bhY + random(-50, 100), 5, 5);
        engTrail.endDraw();
      }

      // Within 10 px of an edge, the blob is pushed 10–20 px back inside.
      if (egX >= width - 10) {
        egX = egX + random(-20, -10);
      } else if (egX <= 10) {
        egX = egX + random(10, 20);
      }

      if (egY >= height - 10) {
        egY = egY + random(-20, -10);
      } else if (egY <= 10) {
        egY = egY + random(10, 20);
      }

      // Extra push near the bottom-right corner (upward) and the top-left corner (downward), and a
      // small downward push along the top edge.
      if ( egY >= height - 10 && egX >= width - 10) {
        egY = egY + random(-50, -100);
      } else if (egY <= 10 && egX <= 10) {
        egY = egY + random(50, 100);
      } else if (egY <= 10) {
        egY = egY + random(5, 12);
      }

      //Black Hole
      if (!handClicked && handClicking == 1) {
        // While the button is held, the cursor rings take tinted random colours. Otherwise the
        // white threshold rings follow the black hole.
        blackHole.beginDraw();
        blackHole.clear();
        blackHole.stroke(random(10, 30), 20, 10, 100 + sin(frameCount/10)*40);
        blackHole.strokeWeight(20);
        blackHole.noFill();
        blackHole.ellipse(mapRightHandX, mapRightHandY, 30, 30);
        blackHole.ellipse(mapRightHandX, mapRightHandY, 40, 40);
        blackHole.ellipse(mapRightHandX, mapRightHandY, 50, 50);
        blackHole.fill(10, 200 + sin(frameCount/8)*80);
        blackHole.noStroke();
        blackHole.ellipse(bhX, bhY, 30, 30);
        blackHole.blendMode(BLEND);
        blackHole.noFill();
        blackHole.strokeWeight(3);
        blackHole.stroke(50, random(50, 200));
        blackHole.ellipse(mapRightHandX, mapRightHandY, 60, 60);
        blackHole.strokeWeight(10);
        blackHole.stroke(10, random(5, 100), random(10, 200), random(10, 150));
        blackHole.ellipse(mapRightHandX, mapRightHandY, 70, 70);
        blackHole.strokeWeight(2);
        blackHole.stroke(random(2, 15), random(4, 50), random(11, 50), random(50, 100));
        blackHole.ellipse(mapRightHandX, mapRightHandY, 80, 80);
        blackHole.endDraw();
      } else {
        //Black Hole
        blackHole.beginDraw();
        blackHole.clear();
        blackHole.stroke(255, 100 + sin(frameCount/10)*40);
        blackHole.strokeWeight(20);
        blackHole.noFill();
        blackHole.ellipse(bhX, bhY, 30, 30);
        blackHole.ellipse(bhX, bhY, 40, 40);
        blackHole.ellipse(bhX, bhY, 50, 50);
        blackHole.fill(0, 200 + sin(frameCount/8)*80);
        blackHole.noStroke();
        blackHole.ellipse(bhX, bhY, 30, 30);
        blackHole.blendMode(MULTIPLY);
        blackHole.filter(THRESHOLD);  
        blackHole.endDraw();
      }

      //Outline Normal
      bhOutline.beginDraw();
      // Grey outer rings around the black hole, redrawn every frame.
      bhOutline.clear();
      bhOutline.noFill();
      bhOutline.strokeWeight(3);
      bhOutline.stroke(100, random(50, 200));
      bhOutline.ellipse(bhX, bhY, 60, 60);
      bhOutline.strokeWeight(10);
      bhOutline.stroke(100, 100);
      bhOutline.ellipse(bhX, bhY, 70, 70);
      bhOutline.strokeWeight(2);
      bhOutline.stroke(100, random(50, 120));
      bhOutline.ellipse(bhX, bhY, 80, 80);
      bhOutline.endDraw();


      //Moving TOWARDS the black hole. When in range.
      if (dist(bhX, bhY, egX, egY) <= 20) {
        // Within 20 px the blob is pulled 60% of the way to the black hole, so at 20 px away it
        // ends up 8 px away. The distance bands below are then tested against the new position.
        egX = lerp(egX, bhX, 0.6f);
        egY = lerp(egY, bhY, 0.6f);
      }
      // Between 18 and 50 px the blob is pushed away by 5–6.5% of the gap plus ±14 px of jitter.
      // For a 40-px gap at damage 0, that is 2 px of push.
      if (dist(bhX, bhY, egX, egY) > 18 && dist(bhX, bhY, egX, egY) <= 50) {
        egX = (random(-14, 14) + lerp(egX, bhX, antiGravityFar)); 
        egY = (random(-14, 14) + lerp(egY, bhY, antiGravityFar));
      } else if (dist(bhX, bhY, egX, egY) >  50 && dist(bhX, bhY, egX, egY) < 80) {
        // Between 50 and 80 px the push is ten times stronger. At a 60-px gap and damage 0 the
        // blob jumps 30 px away, plus ±10 px of jitter.
        egX = (random(-10, 10) + lerp(egX, bhX, antiGravityClose)); 
        egY = (random(-10, 10) + lerp(egY, bhY, antiGravityClose));
      } else if (dist(bhX, bhY, egX, egY) > 80) {
        // Beyond 80 px only jitter applies, slightly wider vertically.
        egX = egX + random(-8, 8);
        egY = egY + random(-9, 9);
      }

      // Capture: if the blob is within 20 px after the moves above, it counts as captured and the
      // burst layer is redrawn; otherwise the layer is cleared.
      if (dist(bhX, bhY, egX, egY) <= 20) {
        energyCaptured = true;
        // soundDraw set the square wave to 0.1 earlier this frame. This call runs later and raises
        // it to 0.375 at 350–390 Hz, so the last value set on every captured frame is the louder
        // tone.
        vSD.soundEngCaptured();
        //Animation Stuff
        capturedEnergyAnim.beginDraw();
        capturedEnergyAnim.clear();
        capturedEnergyAnim.noFill();
        capturedEnergyAnim.blendMode(LIGHTEST);
        capturedEnergyAnim.strokeWeight(8);
        capturedEnergyAnim.stroke(250, 224, 255, 190 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 85, 85);
        capturedEnergyAnim.strokeWeight(7);
        capturedEnergyAnim.stroke(75, 196, 255, 170 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 80, 80);
        capturedEnergyAnim.stroke(252, 255, 202, 100 + sin(frameCount/4)*40);
        capturedEnergyAnim.strokeWeight(10);
        capturedEnergyAnim.ellipse(bhX, bhY, 60, 60);
        capturedEnergyAnim.noStroke();
        capturedEnergyAnim.fill(255);
        // White core at the blob position with random rays drawn from it, at 65% of the
        // title-screen ray lengths.
        capturedEnergyAnim.ellipse(eCaptureX, eCaptureY, 20, 20);

        capturedEnergyAnim.stroke(random(100, 247), 230, random(111, 255), random(50, 255));
        capturedEnergyAnim.strokeCap(SQUARE);
        capturedEnergyAnim.strokeWeight(random(1, 3));
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 

          capturedEnergyAnim.blendMode(LIGHTEST);

          capturedEnergyAnim.endDraw();
      } else {
        // Capture is lost as soon as the gap exceeds 20 px.
        energyCaptured = false;
        capturedEnergyAnim.beginDraw();
        capturedEnergyAnim.clear();    
        capturedEnergyAnim.endDraw();
      }

      backgroundDraw.beginDraw();
      // The background layer is refilled with dark grey. It is composited only in the tutorial and
      // title phases.
      backgroundDraw.clear();    
      backgroundDraw.background(20);
      backgroundDraw.blendMode(SCREEN);
      backgroundDraw.endDraw();


      if (energyDestroyed) {
        // After destruction, textTimer counts up from -90 toward the end-screen handover at 0.
        textTimer = textTimer + 1;
        // The void discs grow 7% per frame from 5 px: about 38 px after 30 frames and about 290 px
        // after 60.
        voidGrow = voidGrow * 1.07f;
        endVoid.beginDraw();
        endVoid.fill(0);
        // REPLACE writes the black discs straight into the layer. The layer is not cleared during
        // play, so the discs pile up across the screen.
        endVoid.blendMode(REPLACE);
        endVoid.strokeWeight(20);
        endVoid.noStroke();
        endVoid.ellipse(egX + random(10, 100), egY + random(10, 100), voidGrow, voidGrow);
        endVoid.ellipse(( random(0, width)), (egY + random(0, height)), voidGrow, voidGrow);
        endVoid.ellipse(( random(0, width)), (egY + random(0, height)), voidGrow, voidGrow);
        endVoid.ellipse(( random(0, width)), (egY + random(0, height)), voidGrow, voidGrow);
        endVoid.ellipse(( random(0, width)), (egY + random(0, height)), voidGrow, voidGrow);
        endVoid.endDraw();
      }
    }


    // Handover to the end screen once the -90 countdown reaches 0, about 90 frames after the
    // destroying strike.
    if (textTimer >= 0 && energyDestroyed) {
      gamePlay = false;
      endScreen = true;
    }

    // End screen: the black hole stays controllable and the result text fades in. A release over
    // the centre starts the final sequence.
    if (endScreen) {
      // Counts up one per frame, or two once the final sequence starts.
      textTimer = textTimer + 1;

      //Set Coordinates
      bhX = mapRightHandX;
      bhY = mapRightHandY;

      // Image LAyers
      image(endVoid, 0, 0);
      image(bhOutline, 0, 0);
      image(blackHole, 0, 0);
      image(onlyVoidText, 0, 0);


      //Black Hole
      blackHole.beginDraw();
      blackHole.clear();
      blackHole.stroke(255, 100 + sin(frameCount/10)*40);
      blackHole.strokeWeight(20);
      blackHole.noFill();
      blackHole.ellipse(bhX, bhY, 30, 30);
      blackHole.ellipse(bhX, bhY, 40, 40);
      blackHole.ellipse(bhX, bhY, 50, 50);
      blackHole.fill(0, 200 + sin(frameCount/8)*80);
      blackHole.noStroke();
      blackHole.ellipse(bhX, bhY, 30, 30);
      blackHole.blendMode(MULTIPLY);
      blackHole.filter(THRESHOLD);  
      blackHole.endDraw();

      //Outline Normal
      bhOutline.beginDraw();
      bhOutline.clear();
      bhOutline.noFill();
      bhOutline.strokeWeight(3);
      bhOutline.stroke(100, random(50, 200));
      bhOutline.ellipse(bhX, bhY, 60, 60);
      bhOutline.strokeWeight(10);
      bhOutline.stroke(100, 100);
      bhOutline.ellipse(bhX, bhY, 70, 70);
      bhOutline.strokeWeight(2);
      bhOutline.stroke(100, random(50, 100));
      bhOutline.ellipse(bhX, bhY, 80, 80);
      bhOutline.endDraw();

      // A 300-px square around the centre is the hover box that turns the prompt cyan.
      if ( bhX >= width/2 - 150 && bhX < width/2 + 150 && bhY > height/2 - 150 &&  bhY < height/2 + 150) {
        endTextColor = 0;
      } else {
        endTextColor = 255;
      }

      // textTimer var to control appearance of text.
      textAlign(CENTER); 
      textSize(21);
      noStroke();
      // The result line appears once textTimer passes 66 and is opaque at 152. The prompt follows,
      // appearing after 100 and opaque at 164.
      fill(255, 255, 255, 3*textTimer - 200);
      text("NOTHINGNESS HAS BEEN RESTORED", width/2, height/2 - 30);
      fill(endTextColor, 255, 255, 4*textTimer - 400);
      textSize(26);
      text("CLICK HERE TO COMPLETE", width/2, height/2 + 20);

      // New random anchor each frame for the scattered text.
      onlyVtextX = random(-100, width);
      onlyVtextY = random(-40, height);
      //End text meanderings

      if (thereIsOnlyVoid) {
        // Final sequence timeline, with textTimer rising two per frame. A white veil starts after
        // 1600, the closing line after 2800, then white and dark full-window fades after 3500 and
        // 3800. At 4100 the reset starts a new round.
        textTimer = textTimer + 1;
        //Background & Ambiance
        m = millis()/1000 - last;    
        // Black base each frame; everything below is redrawn on top.
        background(0);
        fill(255, -400 + textTimer/4);
        rect(0, 0, width, height);
        image(onlyVoidText, 0, 0);
        textAlign(CENTER);
        textSize(16);
        noStroke();
        fill(25, -2800 + textTimer);
        text("BUT THERE WASN'T ALWAYS", width*0.7f, height*0.8f);
        fill(255, -3500 + textTimer);
        rect(0, 0, width, height);
        fill(25, -3800 + textTimer);
        rect(0, 0, width, height);
        // The cursor layers are cleared so the black hole disappears during this sequence.
        bhOutline.beginDraw();
        bhOutline.clear();
        bhOutline.endDraw();

        blackHole.beginDraw();
        blackHole.clear();
        blackHole.endDraw();

        // The text layer is not cleared here, so two copies of the line, at a random size and
        // positions, are added every frame and accumulate.
        onlyVoidText.beginDraw();
        onlyVoidText.textSize(random(3, 50));
        onlyVoidText.noStroke();
        onlyVoidText.fill(255);
        onlyVoidText.text("THERE IS ONLY VOID", onlyVtextX, onlyVtextY);
      onlyVoidText.text("THERE IS ONLY VOID", onlyVtextX + random(-width, width), onlyVtextY + random(-height, height));
        onlyVoidText.endDraw();
      } else {
        onlyVoidText.beginDraw();
        onlyVoidText.endDraw();
      }
    }

    // A 5-px frame line around the window edge, drawn in every stage.
    stroke(32, 33, 48);
    strokeWeight(5);
    noFill();
    rect(0, 0, width, height);
    println("frameRate: " + frameRate);
    // Keeps the square wave audible during play until the energy is destroyed.
    if (gamePlay == true && energyDestroyed == false && damage <= 3) {
      energyInvading = true;
    }

    //Handle a released click: anti-matter burst, damage and destruction of the energy.
    if (handClicked) {
      println("fuck yeah bbbbbbbbbbbbbbbbbbbbaaaaaaaaaaaaaaaayyyyyyyyyyyyyyyyybbbbbbbbbbeeeeeeeeeee");
      // Release handling. A release within 30 px of intact energy during play covers the trail
      // with a burst of dark discs.
      if (dist(bhX, bhY, egX, egY) < 30 && energyDestroyed == false && gamePlay == true) {
        engTrail.beginDraw();
        engTrail.noStroke();
        engTrail.blendMode(ADD);
        engTrail.fill(random(0, 100), random(3, 50), random(150, 200));
        engTrail.ellipse(egX, egY, egGrow, egGrow);

        //Tail particles
        engTrail.noStroke();
        engTrail.fill(10, 2, 50, 200);
        engTrail.blendMode(DIFFERENCE);
        // A 700-px disc in DIFFERENCE blending alters a wide area of the trail around the black
        // hole.
        engTrail.ellipse(bhX, bhY, 700, 700);
        engTrail.blendMode(DARKEST);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 100, 100);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 20, 20);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 20, 20);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-100, 100), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-100, 100), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-400, 400), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-400, 400), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-300, 300), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-300, 300), 20, 20);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 20, 20);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-500, 500), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-100, 100), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-20, 20), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-20, 20), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 10, 10);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-10, 10), 5, 5);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-500, 500), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-500, 500), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-200, 200), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-300, 300), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 50, 50);
        engTrail.ellipse(bhX + random(-500, 500), bhY + random(-50, 50), 50, 50);
        engTrail.endDraw();
      }


      // Runs before damage is increased below, so it uses the damage level from before this
      // strike. A release at damage 1 halves the blob and then raises damage to 2.
      if (dist(bhX, bhY, egX, egY) < 24 && damage == 1) {
        egGrow = egGrow/2;
      }

      // A strike at damage 3 destroys the energy: the square wave is muted, the -90 countdown
      // starts and the strike sound is triggered. Another release in range before the end screen
      // runs this block again and restarts the countdown.
      if (dist(bhX, bhY, egX, egY) < 24 && damage == 3 && gamePlay == true) {
        vSD.soundEngInvadeQuiet();
        textTimer = -90;
        energyDestroyed = true;
        vSD.soundEngDamaged();

        //Animation Stuff
        capturedEnergyAnim.beginDraw();
        // The capture burst is drawn once more at the moment of destruction.
        capturedEnergyAnim.clear();
        capturedEnergyAnim.noFill();
        capturedEnergyAnim.blendMode(LIGHTEST);
        capturedEnergyAnim.strokeWeight(8);
        capturedEnergyAnim.stroke(250, 224, 255, 190 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 85, 85);
        capturedEnergyAnim.strokeWeight(7);
        capturedEnergyAnim.stroke(75, 196, 255, 170 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 80, 80);
        capturedEnergyAnim.stroke(252, 255, 202, 100 + sin(frameCount/4)*40);
        capturedEnergyAnim.strokeWeight(10);
        capturedEnergyAnim.ellipse(bhX, bhY, 60, 60);
        capturedEnergyAnim.noStroke();
        capturedEnergyAnim.fill(255);
        capturedEnergyAnim.ellipse(eCaptureX, eCaptureY, 20, 20);

        capturedEnergyAnim.stroke(random(100, 247), 230, random(111, 255), random(50, 255));
        capturedEnergyAnim.strokeCap(SQUARE);
        capturedEnergyAnim.strokeWeight(random(1, 3));
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(-20, 20) * 0.65f), eCaptureY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(0, 100) * 0.65f), eCaptureY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX - (random(20, 100) * 0.65f), eCaptureY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCaptureX, eCaptureY, eCaptureX + (random(0, 100) * 0.65f), eCaptureY - (random(0, 100) * 0.65f) + eCaptureLerp); 

          capturedEnergyAnim.blendMode(LIGHTEST);

          capturedEnergyAnim.endDraw();

        //Auto Screen shot.
        if (screenShots <= 3) {

          // Saves the destruction frame. There are at most four saves per round, since screenShots
          // runs from 0 to 3 before the check fails.
          saveFrame("RestoringTheVoid_ImageSave/BeforeThereWasVoid"+hour() +""+ minute() +""+ second() +""+ month() +""+ year() + ".png");

          screenShots = screenShots + 1;
        }
      } else if (dist(bhX, bhY, egX, egY) < 24 && damage < 3 && gamePlay == true) {
        // A strike at damage 0–2 raises the level and sends the blob to a random spot in 100–1200
        // by 50–700.
        damage = damage + 1;
        egX = random(100, 1200);
        egY = random(50, 700);
        vSD.soundEngDamaged();
      }

      if (energyDestroyed) {
        // After destruction the square wave is stopped outright rather than muted; reset starts it
        // again.
        energyInvading = false;
        sqr.stop();
      }

      // The final sequence starts on a release on the end screen with the black hole inside x from
      // width/2 - 75 to width/2 + 150 and y within 150 px of the centre. The two lower x tests
      // combine into the -75 edge.
      if (energyDestroyed && endScreen &&  bhX >= width/2 - 75 &&  bhX >= width/2 - 150 && bhX < width/2 + 150 && bhY > height/2 - 150 &&  bhY < height/2 + 150) {
        thereIsOnlyVoid = true;
      }

      if (energyDestroyed == false) {
        thereIsOnlyVoid = false;
      }

      if (thereIsOnlyVoid) {
        textTimer = textTimer + 1;
      }

      // Clears the release event so it lasts one frame; leapDraw sets it again on the next
      // release.
      handClicked = false;
    }


    if (keyPressed) {
      // w skips to the end: sound stops, the energy counts as destroyed and textTimer jumps past
      // 4100, so the next frame's reset starts a new round.
      if (key == 'W' || key == 'w') {
        vSD.vdSoundOff();
        energyDestroyed = true;
        textTimer = 5000;
      }
      // Only checked while a key is held.
      if (energyDestroyed && textTimer >= 4098) {
        vSD.vdSoundOff();
      }
    }
  }


  //Classes
  class EnergyTest {
    //Variables for the tutorial energy
    float etX, etY, antiGravityCloseT, antiGravityFarT;
    /**
     * Practice energy used by tutorial stage four. It shares the layers, the capture flag and the
     * fade state with draw.
     */
    boolean energyDestroyedT;
    float eCapturetX, eCapturetY, eCapturetLerp;

    /**
     * The start position is drawn when the applet is built. Reset does not move it, so the
     * practice blob carries on from where it was.
     */
    EnergyTest() {
      etX = random(200, 1000);
      etY = random(200, 400);
      energyDestroyedT = false;
      eCapturetX = etX;
      eCapturetY = etX;
      eCapturetLerp = lerp(eCapturetX, eCapturetY, 0.02f);
    }

    /**
     * Per frame: jitter, draw, edge nudges, a strong pull into capture, the capture burst and the
     * strike test. Once three strikes land, it runs the fade that moves the tutorial on to text5.
     */
    public void EnergyOutburstTut() { 
      //Updating the Coordinates of the Energy Object + variation
      if (dist(bhX, bhY, etX, etY) < 30) {
        // Jitter is ±3 px within 30 px of the black hole and ±7 px elsewhere.
        etX = etX + random(-3, 3);
        etY = etY + random(-3, 3);
      } else {
        etX = etX + random(-7, 7);
        etY = etY + random(-7, 7);
      }
      eCapturetX = etX;
      eCapturetY = etY;
      // Zeroes the shared ray offset, so burst rays start from the practice blob without a shift.
      eCaptureLerp = 0;
      if (energyDestroyedT == false) {
        // Keeps the square wave audible during practice.
        energyInvading = true;
        egOutBurst.beginDraw();
        egOutBurst.fill(random(50, 255), random(50, 255), random(50, 255));
        egOutBurst.clear();
        egOutBurst.blendMode(ADD);
        egOutBurst.strokeWeight(20);
        egOutBurst.stroke(255, random(25, 150));
        egOutBurst.ellipse(etX, etY, 15, 15);
       egOutBurst.endDraw();
      } else if (energyDestroyedT) {  
        energyInvading = false;
        egOutBurst.beginDraw();
        egOutBurst.clear();
        egOutBurst.endDraw();
      }

      if (energyDestroyedT == false) {
        engTrail.beginDraw();
        engTrail.noStroke();
        engTrail.blendMode(ADD);
        engTrail.fill(random(0, 100), random(3, 50), random(150, 200), 0);
        engTrail.ellipse(etX, etY, egGrow, egGrow);
        engTrail.endDraw();
      } else if (energyDestroyedT) {
        engTrail.beginDraw();
        engTrail.endDraw();
      }

      if (etX >= width - 10) {
        etX = etX + random(-20, -10);
      } else if (etX <= 10) {
        etX = etX + random(10, 20);
      }

      if (etY >= height - 10) {
        etY = etY + random(-20, -10);
      } else if (etY <= 10) {
        etY = etY + random(10, 20);
      }

      if ( etY >= height - 10 && etX >= width - 10) {
        etY = etY + random(-50, -100);
      } else if (etY <= 10 && etX <= 10) {
        etY = etY + random(50, 100);
      } else if (etY <= 10) {
        etY = etY + random(5, 12);
      }

      // Within 22 px the practice blob is pulled 90% of the way in, so capture at 20 px follows
      // almost at once. There is no repulsion band here.
      if (dist(bhX, bhY, etX, etY) <= 22) {
        etX = lerp(etX, bhX, 0.90f);
        etY = lerp(etY, bhY, 0.90f);
      }
      if (dist(bhX, bhY, etX, etY) <= 20) {
        energyCaptured = true;
        vSD.soundEngCaptured();
        //Animation Stuff
        capturedEnergyAnim.beginDraw();
        capturedEnergyAnim.clear();
        capturedEnergyAnim.noFill();
        capturedEnergyAnim.blendMode(LIGHTEST);
        capturedEnergyAnim.strokeWeight(8);
        capturedEnergyAnim.stroke(250, 224, 255, 190 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 85, 85);
        capturedEnergyAnim.strokeWeight(7);
        capturedEnergyAnim.stroke(75, 196, 255, 170 + sin(frameCount/4)*40);
        capturedEnergyAnim.ellipse(bhX, bhY, 80, 80);
        capturedEnergyAnim.stroke(252, 255, 202, 100 + sin(frameCount/4)*40);
        capturedEnergyAnim.strokeWeight(10);
        capturedEnergyAnim.ellipse(bhX, bhY, 60, 60);
        capturedEnergyAnim.noStroke();
        capturedEnergyAnim.fill(255);
        capturedEnergyAnim.ellipse(eCapturetX, eCapturetY, 20, 20);

        capturedEnergyAnim.stroke(random(100, 247), 230, random(111, 255), random(50, 255));
        capturedEnergyAnim.strokeCap(SQUARE);
        capturedEnergyAnim.strokeWeight(random(1, 3));
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(-20, 20) * 0.65f), eCapturetY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(20, 100) * 0.65f), eCapturetY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(-20, 20) * 0.65f), eCapturetY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(20, 100) * 0.65f), eCapturetY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(-20, 20) * 0.65f), eCapturetY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(20, 100) * 0.65f), eCapturetY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(-20, 20) * 0.65f), eCapturetY - (random(0, 125) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(0, 50) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY - (random(1, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(50, 100) * 0.65f) + eCaptureLerp);
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(0, 100) * 0.65f), eCapturetY + (random(-50, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX - (random(20, 100) * 0.65f), eCapturetY + (random(25, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(-100, 50) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY + (random(0, 100) * 0.65f) + eCaptureLerp); 
        capturedEnergyAnim.line(eCapturetX, eCapturetY, eCapturetX + (random(0, 100) * 0.65f), eCapturetY - (random(0, 100) * 0.65f) + eCaptureLerp);
 
        capturedEnergyAnim.blendMode(LIGHTEST);
        capturedEnergyAnim.endDraw();
      } else {
        energyCaptured = false;
        capturedEnergyAnim.beginDraw();
        capturedEnergyAnim.clear();    
        capturedEnergyAnim.endDraw();
      }




      //If checks if user is clicking when the two elements are in contact to simulate destroying energy. 
      if (handClicked && dist(bhX, bhY, etX, etY) <= 40) {
        // A release within 40 px counts as a practice strike: the strike sound starts, a dark
        // 350-px disc marks the trail and the blob jumps to a random spot.
        vSD.soundEngDamaged();
        //Tail particles
        engTrail.beginDraw();
        engTrail.blendMode(DIFFERENCE);
        engTrail.fill(random(2, 10), random(3, 15), random(10, 60), 30);
        engTrail.noStroke();
        engTrail.ellipse(bhX, bhY, 350, 350);
        engTrail.endDraw();
        // damageT reaches 3 after three strikes.
        damageT = damageT + 1;
        etX = random(100, 1200);
        etY = random(50, 700);
      }

      // Third strike: the practice energy is marked destroyed and a fade-down from 500 starts. The
      // fadeUp test keeps this from firing twice.
      if (damageT == 3 && fadeUp == true ) {
        energyDestroyedT = true;
        setFadeDown = true;
        fadeUp = false;
        fadeDown = true;
      }
      // When the fade ends, the practice state resets and text5 takes over. Draw's text5 block
      // runs after this method, so it sees the change in this same frame.
      if (fadeDown == true && fading <= 0) {
        textTimer = textTimer + 1;
        setFadeUp = true;
        fadeUp =true;
        fadeDown = false;
        damageT = 0;
        energyDestroyedT = false;
        text5 = true;
        text4 = false;
      }
    }
  }
  /**
   * Reads input each frame: mouse press and release go into the click flags, and any tracked hands
   * go into the hand fields.
   */
  class LeapDrawClass {

    public void leapDraw() {
      println("click Count: " + clickCount);
      println("handClicking: " + handClicking );
      println("handClicked: " + handClicked );

      // Counts release frames. It is called twice per frame in the tutorial phase, so one release
      // can be counted twice.
      if (handClicked == true) {
        clickCount = clickCount + 1;
      }

      // Press and release come from mousePressed alone. A press sets handClicking, and the first
      // call that sees the button up afterwards turns it into a one-frame handClicked.
      if (mousePressed) {
        handClicking = 1;
      }
      if (handClicking == 1 && !mousePressed) {
        handClicked = true;
        handClicking = 0;
      }

      int     fps = leap.getFrameRate();

      // With several hands tracked, the fields end up holding the last hand in the list.
      for (Hand hand : leap.getHands ()) {
        handIsRight = hand.isRight();
        handGrab = hand.getGrabStrength();
        handPinch = hand.getPinchStrength();
        handPosition    = hand.getPosition();
        handStabilized  = hand.getStabilizedPosition();
        leapX = (handPosition.x);
        leapY = (handPosition.y);
        // Overwritten by the mouse in draw after this call.
        rightHandX = leapX;
        rightHandY = leapY;

        // ==================================================
        // Thumb
        // ==================================================

        Finger  thumb       = hand.getThumb();

        // ==================================================
        // Other Fingers
        // ==================================================

        Finger  index       = hand.getIndexFinger();
        Finger  middle      = hand.getMiddleFinger();
        Finger  ring        = hand.getRingFinger();
        Finger  pink        = hand.getPinkyFinger();

        // ==================================================
        // Loop
        // ==================================================

        for (Finger finger : hand.getFingers()) {
          // Set inside the finger loop; each pass stores the same outstretched-finger count for
          // this hand.
          numOut = hand.getOutstretchedFingers().size();
          switch(finger.getType()) {      
          case 0:
            break; 
          case 1:
            break;
          case 2:
            break;
          case 3:
            break;
          case 4:
            break;
          default:
            break;
          }
        }
      }
    }
  }
  /**
   * Maps openTextNumber to one of 38 fixed quotes written into OpenText. A \n in a quote breaks
   * the line inside the tutorial text box.
   */
  class RandomOpeningText {

    public void openTextQuotes() {
      // A value outside 1–38 matches no case and leaves OpenText unchanged.
      switch(openTextNumber) {      
      case 1:       
        OpenText = "“Suddenly, 'later' becomes 'right now'\nand reality starts intruding.”";     
        break;     
      case 2:  
        OpenText = "“We all have very personal reasons for doing what we do.”";     
        break;     
      case 3:    
        OpenText = "“The feedback ends up being more important.”"; 
        break;     
      case 4:     
        OpenText = "“A perspective that either was not seen, or cannot be seen.”";     
        break;     
      case 5:     
        OpenText = "“When you throw away good and bad,\nyou're left with a neutral framework.”";     
        break;     
      case 6:     
        OpenText = "“If you change the sushi roll until no one hates it,\nno one will love it either.”";    
        break;     
      case 7:     
        OpenText = "“Hearing all voices at once can dampen them.”";    
        break;     
      case 8:     
        OpenText = "“A paradoxical combination of ego and self-doubt.”";    
        break;     
      case 9:      
        OpenText = "“As a community, you can also.”";     
        break;     
      case 10:    
        OpenText = "“Something birthed on its own can grow\ninto something totally unexpected — and greater.”";    
        break;  
      case 11:  
        OpenText = "“People’s work is always unexpected.”";    
        break;  
      case 12:  
        OpenText = "“The work is elevated.”";    
        break;  
      case 13:  
        OpenText = "“It prevents staleness and provides inspiration.”";    
        break;  
      case 14:  
        OpenText = "“It's like we challenge ourselves to do as well or better.”";    
        break;  
      case 15:  
        OpenText = "“I've seen it drive people.”";    
        break;   
      case 16:  
        OpenText = "“The idea of everyone controlling the aspect\nthey are good at controlling.”";  
        break;
      case 17:  
        OpenText = "“…and they would say 'sounds like something you should do'.”";    
        break;   
      case 18:  
        OpenText = "“The majority of the time, people want to work together.”";    
        break;    
      case 19:      
        OpenText = "“No more useful than trying to ride a bike without wheels.”";    
        break;    
      case 20:      
        OpenText = "“A critical component. However… one must be careful.”";    
        break;     
      case 21:      
        OpenText = "“Be willing to abandon.”";     
        break;       
      case 22:      
        OpenText = "“The only actual art forms are collaboration and business”";     
        break;   
      case 23:  
        OpenText = "“...these grand plans”";    
        break;   
      case 24:  
        OpenText = "“Big ideas about 'what' to do but not necessarily 'how' to do.”";    
        break;   
      case 25:  
        OpenText = "“Eventually, everything works out, though.”";    
        break;   
      case 26:  
        OpenText = "“...essential to the process.”";    
        break;  
      case 27:  
        OpenText = "“Head-butting for the sake of head-butting.”";    
        break;    
      case 28:      
        OpenText = "“As long as all parties involved understand.”";    
        break;                
      case 29:      
        OpenText = "“It's important to develop rules,\nand to abandon them.”";    
        break;    
      case 30:      
        OpenText = "“Really good work can come out of unspoken competition.”";    
        break;  
      case 31:  
        OpenText = "“Too many people doing.”";    
        break;    
      case 32:      
        OpenText = "“Works about 75 percent of the time.\nA struggle the other 25.”";     
        break;         
      case 33:  
        OpenText = "“Prior to, I alone was responsible”";    
        break; 
      case 34:  
        OpenText = "“I tend not to seek them out. ”";   
        break;   
      case 35:  
        OpenText = "“Sometimes it can lead to a much better end.”";    
        break;   
      case 36:  
        OpenText = "“Use everyone’s strengths as much as possible.”";    
        break;     
      case 37:  
        OpenText = "“Everyone wants to have input.”";    
        break;     
      case 38:      
        OpenText = "“Everyone has a thing they're best at.”";    
        break;
      }
    }
  }
  /**
   * Plays the ambient noise, the energy tone and the strike pulse, and sets their levels each
   * frame from the game flags.
   */
  class voidSoundDesign {
    public void soundSetup() {

      //Setup All Our Sounds
      noise.play(); 
      // Routes the noise through the band-pass filter centred at 120 Hz with an 80 Hz bandwidth.
      bandPass.process(noise, 120, 80);
      sqr.play();
      pulse.play();
    }
    public void soundDraw() {

      //Background Ambiance for Void
      if (startScreen || thereIsOnlyVoid && textTimer < 500) {
        // && binds tighter than ||, so the title screen alone selects this louder setting, while
        // the final sequence does so only below textTimer 500. As that sequence's timer rises, the
        // noise gets quieter and its band moves up, from 120 Hz at 0.45 to 210 Hz at 0.3.
        noise.amp(0.45f);
        bandPass.set(120, 80);
      } else if (thereIsOnlyVoid && textTimer > 500 && textTimer < 1000) {
        noise.amp(0.39f);
        bandPass.set(120, 80);
      } else if (thereIsOnlyVoid && textTimer >= 1000 && textTimer < 1500) {
        noise.amp(0.36f);
        bandPass.set(150, 80);
      } else if (thereIsOnlyVoid && textTimer >= 1500 && textTimer < 2500) {
        noise.amp(0.33f);
        bandPass.set(190, 70);
      } else if (thereIsOnlyVoid && textTimer >= 2500 && textTimer < 3500) {
        noise.amp(0.3f);
        bandPass.set(210, 65);
      } else if (gamePlay && handClicking == 1) {
        // Outside the final sequence the noise stays at 0.3. Holding the button in play, or in the
        // tutorial after its first stage, centres it at 120 Hz; otherwise it sits at 250 Hz.
        noise.amp(0.3f);
        bandPass.set(120, 80);
      } else if (prePlay && handClicking == 1 && text1 == false) {
        noise.amp(0.3f);
        bandPass.set(120, 80);
      } else if (prePlay && handClicking == 0 && text1 == false) {
        noise.amp(0.3f);
        bandPass.set(250, 60);
      } else {
        noise.amp(0.3f);
        bandPass.set(250, 60);
      }

      if (energyInvading == true) {
        sqr.amp(0.1f);
      } else {
        sqr.amp(0f );
      }
      // The pitch is re-randomised every frame for a rough tone. The pan follows the blob's x: x =
      // width/2 gives 0 and the left edge gives -0.65.
      sqr.freq(random(100, 200));
      sqr.pan(map(egX, 0, width, -0.65f, 0.65f));

      // These use dbRandoAdd from the previous frame, since it is recomputed below. A value of 150
      // gives a volume of 0.225, a pitch of 700 Hz (map does not clamp to 0–50) and a width of
      // 7.5.
      pulse.freq(map(dbRandoAdd, 0, 50, 10, 240));
      pulse.pan(dbPan);
      pulse.amp(map(dbRandoAdd, 0, 300, 0, 0.45f));
      pulse.width(map(dbRandoAdd, 0, 20, 0, 1));

      //Implementing Random downVoid Generator. 
      if (destroyBlowLevel <= 10) {
        // At level 10 or below the pulse input is zeroed, which maps to zero volume.
        dbRandoAdd = 0;
        dbPan = 0;
      } else {
        // Above 10 the level is randomised by ±200 and panned at random each frame.
        dbRandoAdd = destroyBlowLevel + random(-200, 200);
        dbPan = random(-1, 1);
      }

      // Before destruction, Up adds 75 per frame: 75, 150, 225, 300, so the level passes the 240
      // turn-over on the fourth frame.
      if ( energyDestroyed == false && destroyBlowUp == true ) {
        destroyBlowLevel = destroyBlowLevel + 75;
      }
      // Down applies -35 above 50, then -3 at or below 75, and both can apply in one frame. From
      // 300 the level falls 265, 230, 195, 160, 125, 90, 52, 14, 11, 8, 5, 2, -1.
      if (energyDestroyed == false && destroyBlowDown == true && destroyBlowLevel > 50 ) {
        destroyBlowLevel = destroyBlowLevel - 35;
      }
      if (energyDestroyed == false && destroyBlowDown == true &&  destroyBlowLevel <= 75 ) {
        destroyBlowLevel = destroyBlowLevel - 3;
      }

      // Pause pins the level to 0 before destruction.
      if ( energyDestroyed == false && destroyBlowPause == true  ) {
        destroyBlowLevel = 0;
      }

      // After destruction a separate set of rates applies while play is still on. Once play is off
      // and textTimer is at -5 or later, the level is zeroed.
      if (energyDestroyed == true && destroyBlowUp == true && gamePlay ) {
        destroyBlowLevel = destroyBlowLevel + 70;
      } else if ( energyDestroyed == true && destroyBlowDown == true && destroyBlowLevel > 50 && gamePlay) {   
        destroyBlowLevel = destroyBlowLevel - 30;
      } else if ( energyDestroyed == true && destroyBlowDown == true && destroyBlowLevel <= 10 && gamePlay) {
        destroyBlowLevel = destroyBlowLevel - 3;
      } else if ( energyDestroyed == true && textTimer >= -5 && gamePlay == false ) {

        destroyBlowLevel = 0;
      }

      // Turn-over from Up to Down once the level reaches 240.
      if (destroyBlowUp == true && destroyBlowLevel >= 240) {
        destroyBlowUp = false;
        destroyBlowDown = true;
        destroyBlowPause = false;
      }

      // Down ends in Pause at 0 or below, which lets soundEngDamaged start the next strike sound.
      if (destroyBlowDown == true &&  destroyBlowLevel <= 0 ) {
        destroyBlowUp = false;
        destroyBlowDown = false;
        destroyBlowPause = true;
      }
    }
    /**
     * Called every captured frame. After destruction it mutes the square wave; otherwise it raises
     * it to 0.375 at 350–390 Hz.
     */
    public void soundEngCaptured() {
      if (energyDestroyed == true) {
        sqr.amp(0f);
        sqr.freq(random(350, 390));
      } else if (energyDestroyed == false) {
        sqr.amp(0.375f);
        sqr.freq(random(350, 390));
      }
    }
    public void soundEngInvadeQuiet() {
      sqr.amp(0f);
    }
    /**
     * Starts a strike sound only when the previous one has fallen to 0 or below. A strike during a
     * running sound does not restart it.
     */
    public void soundEngDamaged() {  
      if ( destroyBlowLevel <=  0) {
        destroyBlowUp = true;
        destroyBlowDown = false;
        destroyBlowPause = false;
      }
    }
    /**
     * Stops all three sources; soundSetup must run before they are heard again.
     */
    public void vdSoundOff() {
      noise.stop();
      sqr.stop();
      pulse.stop();
    }
  }
  /**
   * Starts a new round once the end timeline reaches textTimer 4100, or the w key jumps it there.
   * It clears the layers, restores game, fade and sound state, and returns to the tutorial.
   */
  class restartGame {

    public void reset() {    
      if (energyDestroyed && textTimer >= 4100) {  


        //=====
        //Graphics
        //======

        egOutBurst.beginDraw();
        egOutBurst.clear();
        egOutBurst.endDraw();
        engTrail.beginDraw();
        engTrail.clear();
        engTrail.endDraw();
        blackHole.beginDraw();
        blackHole.clear();    
        blackHole.endDraw();
        bhOutline.beginDraw();
        bhOutline.clear();    
        bhOutline.endDraw();
        bhStrike.beginDraw();
        bhStrike.clear();    
        bhStrike.endDraw();
        endVoid.beginDraw();
        endVoid.clear();    
        endVoid.endDraw();
        onlyVoidText.beginDraw();
        onlyVoidText.clear();    
        onlyVoidText.endDraw();
        capturedEnergyAnim.beginDraw();
        capturedEnergyAnim.clear();    
        capturedEnergyAnim.endDraw();
        lightRays.beginDraw();
        lightRays.clear();    
        lightRays.endDraw();
        bhTitle.beginDraw();
        bhTitle.clear();    
        bhTitle.endDraw();

        backgroundDraw.beginDraw();    
        backgroundDraw.clear();    
        backgroundDraw.endDraw();
        // The black hole sits at the top-left until draw copies the mouse position again later in
        // the same frame.
        bhX = 0;    
        bhY = 0;    
        screenShots = 0;    
        // Picks a fresh quote for the next tutorial.
        openTextNumber = (int) random(1, 39);   
        fading = constrain(0, 0, 255);    
        handClicked = false;    
        handClicking = 0;    
        damage = 0;  
        damageT = 0;  
        egX = random(200, 1000);    
        egY = random(200, 400);    
        egGrow = 5;      
        voidGrow = 5;      
        // Same starting repulsion as setup; play overwrites it from the damage level.
        antiGravityFar = -0.1f;    
        antiGravityClose = -0.5f;    
        textTimer = 0;  


        //=====
        //Sound
        //======
        amp   = 0; 
        freq   = 200; //200hz
        AngryVoidSound = 100.f;//sqrosc freq
        destroyBlowLevel   = 0; //pulse width. 
        dbRandoAdd =  destroyBlowLevel + random(2, 10); //add floor to pulse width.
        dbPan = 0;

        // These restarts are followed by vdSoundOff and soundSetup below, which stop and start all
        // three sources again.
        sqr.play();
        pulse.play();

        destroyBlowUp = false;
        destroyBlowDown = false;
        destroyBlowPause = true;
        dbRandoAddOnOff = false;
        energyInvading = false;


        //=====================================//

        prePlay = true;
        gamePlay = false;
        tutorialScreen = true;
        startScreen = false;
        storyScreen = false;
        endScreen = false;

        //ALL energy in play 

        energyDestroyed = false;
        energyCaptured = false;
        // Only the practice energy's destroyed flag is reset; its position carries over.
        eTest.energyDestroyedT = false;

        fadeUp = true;
        fadeDown = false;
        fading = constrain(0, 0, 255);
        leapX = 0;
        leapY = 0;
        blankStart = false;
        text1 = true;
        text2 = false;
        text3 = false;
        text4 = false;
        text5 = false;
        text6 = false;
        text7 = false;

        thereIsOnlyVoid = false;

        // Stops and restarts every sound, including the noise stopped by the w key.
        vSD.vdSoundOff();
        vSD.soundSetup();
      }
    }
  }
}
