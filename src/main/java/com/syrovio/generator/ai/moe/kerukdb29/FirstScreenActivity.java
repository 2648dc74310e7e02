/*
 * Android screen whose creation inflates one layout. Its other methods stand alone: each either
 * reads the clock and prints a verdict, runs a bodyless ten-step loop, throws a wrapped exception
 * or prints a greeting. There are no shared fields and no calls between them.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import android.app.Activity;
import android.os.Bundle;

import com.syrovio.generator.ai.moe.R;

public class FirstScreenActivity extends Activity {

  /**
   * The clock is read once into the local, then read again for each test. With a first read of
   * 1000, a second of 1000 and a third of 1001, both tests fail and the forward-moving message
   * prints.
   */
  void checkTime1() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run first so the platform's own setup happens; the bundle is null on a fresh launch and
    // is passed through as is.
    super.onCreate(savedInstanceState);
    // Inflates this layout as the screen's full content.
    setContentView(R.layout.neo_com_syrovio_generator_ai_moe_kerukdb29_activity_ekyasb1);
  }

  void throwFailure1() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailure2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkTime2() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkTime3() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void emptyLoop1() {
    for (int i = 0;i < 10;i++) {
    }
  }

  void emptyLoop2() {
    for (int i = 0;i < 10;i++) {
    }
  }

  public static void printGreeting1(String[] args){
    System.out.println("Hello");
  }

  public static void printGreeting2(String[] args){
    System.out.println("Hello");
  }

  public static void printGreeting3(String[] args){
    System.out.println("Hello");
  }
}
