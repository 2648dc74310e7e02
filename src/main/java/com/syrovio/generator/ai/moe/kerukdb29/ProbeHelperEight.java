/*
 * Plain class with no fields. Its instance methods throw a wrapped exception, print one of three
 * clock messages or loop ten times doing nothing, and its static methods print a greeting; no
 * method depends on another.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

public class ProbeHelperEight {

  /**
   * Always ends by throwing: the checked Exception is caught immediately and rethrown inside a
   * RuntimeException, so a caller sees the unchecked type with the original as its cause.
   */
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

  void throwFailure3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Counts i from 0 through 9 and stops; nothing is computed or kept.
   */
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
}
