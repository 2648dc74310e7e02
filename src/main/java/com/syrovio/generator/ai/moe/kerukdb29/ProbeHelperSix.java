/*
 * Fieldless class offering exception rethrowers, current-Date factories, a clock comparison that
 * prints a message and empty ten-step loops. It has no static methods, and its methods do not call
 * each other.
 */
package com.syrovio.generator.ai.moe.kerukdb29;

import java.util.Date;

public class ProbeHelperSix {

  /**
   * The RuntimeException carries the caught exception as its cause, so its stack trace and the
   * message Failed stay reachable through getCause.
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

  void throwFailure2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate4() {
    return new Date();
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
}
