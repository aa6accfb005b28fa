/*
 * Keeps the three answers. isComplete turns true once all three are at least 0, and reset puts
 * every answer back to -1. The class is Serializable, so the whole object can be written out and
 * read back.
 */
package ru.galrivo;

import java.io.Serializable;

/**
 * The Glasgow coma scale picks: each is the index of the chosen answer, -1 until chosen. The
 * answers are listed from fewest points to most, so an answer scores its index + 1.
 */
public class GlazgoStore implements Serializable {
    private int eyes = -1;
    private int speech = -1;
    private int motor = -1;

    public int getEyes() {
        return eyes;
    }

    public void setEyes(int eyes) {
        this.eyes = eyes;
    }

    public int getSpeech() {
        return speech;
    }

    public void setSpeech(int speech) {
        this.speech = speech;
    }

    public int getMotor() {
        return motor;
    }

    public void setMotor(int motor) {
        this.motor = motor;
    }

    public boolean isComplete() {
        return eyes >= 0 && speech >= 0 && motor >= 0;
    }

    public void reset() {
        eyes = -1;
        speech = -1;
        motor = -1;
    }

    /**
     * The Glasgow total (3..15) as a bare number.
     */
    public String getScoreText() {
        // Each index is one below its points, so the three missing points are added back. For
        // example, eyes 3, speech 4 and motor 5 give 12 + 3 = 15, and 0, 0, 0 give 3.
        return Integer.toString(eyes + speech + motor + 3);
    }
}
