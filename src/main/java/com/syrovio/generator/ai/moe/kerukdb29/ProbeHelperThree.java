/*
 * No fields or shared state. Its methods throw a wrapped exception, return a Date for the current
 * time, compare clock reads and print the result, run an empty loop, or statically print a
 * greeting.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import java.util.Date;

public class ProbeHelperThree {

  /**
   * Because the exception is caught and wrapped at once, no checked exception escapes and no
   * throws clause is needed.
   */
  void throwFailure1() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate1() {
    return new Date();
  }

  Date currentDate2() {
    return new Date();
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
   * The loop variable stays local to the loop; after ten passes the method returns with no effect.
   */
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

  public static void printGreeting3(String[] args){
    System.out.println("Hello");
  }
}
