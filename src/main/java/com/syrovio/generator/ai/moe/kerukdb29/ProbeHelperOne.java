/*
 * Stateless class of standalone methods: two print a message chosen by comparing clock readings,
 * one returns a new Date for now, three spin a ten-step empty loop and four statically print a
 * greeting.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import java.util.Date;

public class ProbeHelperOne {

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

  /**
   * When the second read equals the stored value, the else-if runs and reads the clock a third
   * time, so the outcome there depends on whether the millisecond has changed since the first
   * read.
   */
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

  /**
   * Static, so it can be called without an instance; it prints Hello followed by a line separator.
   */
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
