/*
 * Base holding an enabled flag and a string parameter map, with value equality that requires the
 * exact same runtime class and treats two null maps as equal.
 */
package unnamed;

import java.util.Map;

public abstract class ParamsBase {

  public boolean enabled;
  public Map<String, String> params;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ParamsBase that = (ParamsBase) o;

    if (enabled != that.enabled) {
      return false;
    }

    return params != null ? params.equals(that.params) : that.params == null;
  }

  @Override
  public int hashCode() {
    int result = (enabled ? 1 : 0);
    // Standard 31-multiplier combination; a null map contributes 0, consistent with equals
    // treating two null maps alike.
    result = 31 * result + (params != null ? params.hashCode() : 0);
    return result;
  }
}
