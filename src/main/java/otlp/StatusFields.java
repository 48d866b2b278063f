package otlp;

import proto.EnumInfo;
import proto.FieldInfo;
import proto.FieldInfoFactory;

// Each field is described by its field number, wire tag and JSON name.
public final class StatusFields {
    public static final FieldInfo MESSAGE = FieldInfoFactory.create(2, 18, "message");
    /**
     * Code uses wire type 0, so its tag is 3 << 3 | 0 = 24, while the length-delimited message
     * field has 2 << 3 | 2 = 18.
     */
    public static final FieldInfo CODE =
            FieldInfoFactory.create(3, 24, "code");

    public static final class StatusCodeValues {

        /**
         * Each value pairs the number carried in the code field with its name.
         */
        public static final EnumInfo UNSET =
            new EnumInfo(0, "STATUS_CODE_UNSET");
        public static final EnumInfo OK =
            new EnumInfo(1, "STATUS_CODE_OK");
        public static final EnumInfo ERROR =
            new EnumInfo(2, "STATUS_CODE_ERROR");
    }
}
