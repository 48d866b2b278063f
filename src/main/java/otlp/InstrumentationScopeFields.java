package otlp;

import proto.FieldInfo;
import proto.FieldInfoFactory;

// Each field is described by its field number, wire tag and JSON name.
public final class InstrumentationScopeFields {
    /**
     * Tags 10, 18 and 26 are field numbers 1 to 3, shifted left by 3, with wire type 2.
     */
    public static final FieldInfo SCOPE = FieldInfoFactory.create(1, 10, "scope");
    public static final FieldInfo SPANS = FieldInfoFactory.create(2, 18, "spans");
    public static final FieldInfo SCHEMA_URL = FieldInfoFactory.create(3, 26, "schemaUrl");
}
