/*
 * Android screen that shows one layout on creation. Most of its other methods throw a checked
 * exception wrapped in a RuntimeException, and the rest return a Date for now, run an empty
 * ten-step loop or print a greeting.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import android.app.Activity;
import android.os.Bundle;

import com.syrovio.generator.ai.moe.R;

import java.util.Date;

public class ThirdScreenActivity extends Activity {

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

  Date currentDate1() {
    return new Date();
  }

  void throwFailure3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The superclass call comes first because the platform requires it before the activity's own
    // setup.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.neo_com_syrovio_generator_ai_moe_kerukdb29_activity_vncaga0);
  }

  /**
   * A caller that invokes this gets an unchecked exception every time, so any code after the call
   * in that caller is skipped unless it catches RuntimeException.
   */
  void throwFailure4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailure5() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailure6() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void emptyLoop1() {
    for (int i = 0;i < 10;i++) {
    }
  }

  public static void printGreeting1(String[] args){
    System.out.println("Hello");
  }

  public static void printGreeting2(String[] args){
    System.out.println("Hello");
  }
}
