/*
 * Holds no state. Several methods hand back a new Date for the moment of the call, two throw
 * wrapped exceptions, one compares clock readings and prints the outcome, and a static method
 * prints a greeting.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import java.util.Date;

public class ProbeHelperEleven {

  /**
   * Each call builds a fresh Date holding the current time in milliseconds, so two callers never
   * share or alter the same instance.
   */
  Date currentDate1() {
    return new Date();
  }

  Date currentDate2() {
    return new Date();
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

  Date currentDate3() {
    return new Date();
  }

  Date currentDate4() {
    return new Date();
  }

  Date currentDate5() {
    return new Date();
  }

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

  Date currentDate6() {
    return new Date();
  }

  public static void printGreeting1(String[] args){
    System.out.println("Hello");
  }
}
