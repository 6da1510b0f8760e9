/*
 * Three learning modes, each tied to a fixed integer code; the Factory singleton maps a code back
 * to its mode and returns null when no mode matches.
 */
package app.youtube;

public enum LearningMode {
  LISTENING(0),
  LEARNING(1),
  TEST(2);

private final int code;

  LearningMode(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public static final Factory factory = new Factory();

  public static final class Factory {

    private Factory() {
    }

    public LearningMode fromCode(int code) {
      for (LearningMode learningMode : values()) {
        if (learningMode.getCode() == code) {
          return learningMode;
        }
      }
      return null;
    }
  }
}
