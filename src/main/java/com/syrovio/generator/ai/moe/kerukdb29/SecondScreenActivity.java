/*
 * Android screen that, once created, inflates a single layout as its content. Its remaining
 * methods are independent routines that print a clock comparison, return a new current Date, run
 * empty ten-step loops or statically print a greeting.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import android.app.Activity;
import android.os.Bundle;

import com.syrovio.generator.ai.moe.R;

import java.util.Date;

public class SecondScreenActivity extends Activity {

  /**
   * Three possible lines, one per call; with an unchanged clock across all reads, the equality
   * message prints.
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

  Date currentDate1() {
    return new Date();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs the base activity setup before the layout is set; the saved state bundle is forwarded
    // untouched.
    super.onCreate(savedInstanceState);
    // The layout resource replaces any previous content of this window.
    setContentView(R.layout.neo_com_syrovio_generator_ai_moe_kerukdb29_activity_jupowc2);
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

  void emptyLoop1() {
    for (int i = 0;i < 10;i++) {
    }
  }

  void emptyLoop2() {
    for (int i = 0;i < 10;i++) {
    }
  }

  void emptyLoop3() {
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

  public static void printGreeting4(String[] args){
    System.out.println("Hello");
  }
}
