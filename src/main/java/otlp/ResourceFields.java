package otlp;

import proto.FieldInfo;
import proto.FieldInfoFactory;

// Each field is described by its field number, wire tag and JSON name.
public final class ResourceFields {

    /**
     * The tag is the field number shifted left by 3, combined with wire type 2, for example 1 << 3
     * | 2 = 10.
     */
    public static final FieldInfo RESOURCE =
            FieldInfoFactory.create(1, 10, "resource");
    public static final FieldInfo SCOPE_SPANS =
            FieldInfoFactory.create(2, 18, "scopeSpans");
    public static final FieldInfo SCHEMA_URL =
            FieldInfoFactory.create(3, 26, "schemaUrl");
}
