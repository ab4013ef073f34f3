/*
 * Immutable value that wraps a non-null encoding name, and is compared and hashed by that name
 * alone.
 */
package unnamed;

public final class EncodingName {
  public final String name;

  public EncodingName(String name) {
    super();
    if(name == null) {
      throw new NullPointerException("name is null");
    } else {
      this.name = name;
    }
  }

  @Override
  public final boolean equals(Object val) {
    if(this == val) {
      return true;
    } else if(!(val instanceof EncodingName)) {
      return false;
    } else {
      String other = ((EncodingName)val).name;
      return this.name.equals(other);
    }
  }

  @Override
  public final int hashCode() {
    // The hash depends only on name, which keeps it consistent with equals.
    return this.name.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    // Produces text of the form Encoding{name="…"}.
    return JsonBuilder.appendAndBuild(new StringBuilder("Encoding{name=\"")
            , this.name, "\"}");
  }
}
