/*
 * Stateless class with three clock methods, each printing one of three messages from successive
 * clock reads. It also has two current-Date factories, one empty ten-step loop, one exception
 * rethrower and three static greeting printers.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import java.util.Date;

public class ProbeHelperTwelve {

  /**
   * The baseline is captured before any comparison; each later condition calls currentTimeMillis
   * again instead of reusing one second reading, so the two tests may see different times.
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

  /**
   * Every call allocates its own Date, so results from two calls are separate objects.
   */
  Date currentDate1() {
    return new Date();
  }

  Date currentDate2() {
    return new Date();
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

  /**
   * Execution always leaves through the RuntimeException; the catch sees only the Exception thrown
   * just above.
   */
  void throwFailure1() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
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
