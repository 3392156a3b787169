/*
 * Stand-in for the Nokia phone's sound API (com.nokia.mid.sound.Sound), which no registry serves.
 * The phone's speaker is a device: this keeps the tone data and prints a line where the phone
 * would play it. It has no decoder and no synthesizer.
 */
package com.nokia.mid.sound;

public class Sound {
  private final byte[] data;

  /** type 1 is a tone in Nokia's ringing-tone format. */
  public Sound(byte[] data, int type) {
    this.data = data;
  }

  public void play(int loop) {
    System.out.println("Sound: a tone of " + data.length + " bytes plays " + loop + " time(s)");
  }

  public void stop() {
  }
}
