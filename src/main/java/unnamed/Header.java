/*
 * Immutable name/value pair compared on both fields, where equals treats two null names or two
 * null values as equal.
 */
package unnamed;

import android.text.TextUtils;

public final class Header {

    public final String name;

    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || Header.class != o.getClass()) {
            return false;
        }

        Header header = (Header) o;
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this needs both name and value to be non-null, since it calls hashCode on
        // each directly.
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Header[" + "name=" + name + "," + "value=" + value + "]";
    }
}
