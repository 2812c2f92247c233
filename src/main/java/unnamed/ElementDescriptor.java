/*
 * Base for typed elements that hold a custom and a predefined AttributeMap sharing one
 * AttributeLimits pool; toString renders the subclass type name followed by both maps.
 */
package unnamed;

public abstract class ElementDescriptor {
    public final AttributeLimits pool;
    public final AttributeMap customAttributes;
    public final AttributeMap predefinedAttributes;

    public ElementDescriptor() {
        this.pool = new AttributeLimits(20, 100, SdkConfig.isDebuggable());
        // Both maps receive this same pool object, so the pool must be assigned before them.
        this.customAttributes = new AttributeMap(this.pool);
        this.predefinedAttributes = new AttributeMap(this.pool);
    }

    public abstract String getTypeName();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{type:\"").append(this.getTypeName()).append('\"');
        builder.append(", predefinedAttributes:").append(this.predefinedAttributes);
        builder.append(", customAttributes:").append(this.customAttributes).append("}");
        return builder.toString();
    }
}
