package com.ixdevex.uplive.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BitRateConfigOuterClass {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_BitRateConfig_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_BitRateConfig_fieldAccessorTable;

    public interface BitRateConfigOrBuilder extends MessageOrBuilder {
        int getBitRate();

        int getResolutionX();

        int getResolutionY();

        int getFrameNum();

        int getSence();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private BitRateConfigOuterClass() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013BitRateConfig.proto\"k\n\rBitRateConfig\u0012\r\n\u0005sence\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007bitRate\u0018\u0002 \u0001(\u0005\u0012\u0013\n\u000bresolutionX\u0018\u0003 \u0001(\u0005\u0012\u0013\n\u000bresolutionY\u0018\u0004 \u0001(\u0005\u0012\u0010\n\bframeNum\u0018\u0005 \u0001(\u0005B\u001b\n\u0019com.asiainno.uplive.protob\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        descriptor = fileDescriptor;
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        internal_static_BitRateConfig_descriptor = descriptor2;
        internal_static_BitRateConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Sence", "BitRate", "ResolutionX", "ResolutionY", "FrameNum"});
    }

    public static final class BitRateConfig extends GeneratedMessageV3 implements BitRateConfigOrBuilder {
        public static final int BITRATE_FIELD_NUMBER = 2;
        public static final int RESOLUTIONX_FIELD_NUMBER = 3;
        public static final int RESOLUTIONY_FIELD_NUMBER = 4;
        public static final int FRAMENUM_FIELD_NUMBER = 5;
        public static final int SENCE_FIELD_NUMBER = 1;
        private static final BitRateConfig DEFAULT_INSTANCE = new BitRateConfig();
        private static final Parser<BitRateConfig> PARSER = new AbstractParser<BitRateConfig>() {
            public BitRateConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BitRateConfig(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitRate_;
        private byte memoizedIsInitialized;
        private int resolutionX_;
        private int resolutionY_;
        private int frameNum_;
        private int sence_;

        private BitRateConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private BitRateConfig() {
            this.memoizedIsInitialized = -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BitRateConfig();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BitRateConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.sence_ = input.readInt32();
                        } else if (tag == 16) {
                            this.bitRate_ = input.readInt32();
                        } else if (tag == 24) {
                            this.resolutionX_ = input.readInt32();
                        } else if (tag == 40) {
                            this.frameNum_ = input.readInt32();
                        } else if (tag != 32) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.resolutionY_ = input.readInt32();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BitRateConfigOuterClass.internal_static_BitRateConfig_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return BitRateConfigOuterClass.internal_static_BitRateConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(BitRateConfig.class, Builder.class);
        }

        public int getSence() {
            return this.sence_;
        }

        public int getBitRate() {
            return this.bitRate_;
        }

        public int getResolutionX() {
            return this.resolutionX_;
        }

        public int getResolutionY() {
            return this.resolutionY_;
        }

        public int getFrameNum() {
            return this.frameNum_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.sence_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            int i2 = this.bitRate_;
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
            int i3 = this.resolutionX_;
            if (i3 != 0) {
                output.writeInt32(3, i3);
            }
            int i4 = this.resolutionY_;
            if (i4 != 0) {
                output.writeInt32(4, i4);
            }
            int i5 = this.frameNum_;
            if (i5 != 0) {
                output.writeInt32(5, i5);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.sence_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            int i2 = this.bitRate_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            int i3 = this.resolutionX_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(3, i3);
            }
            int i4 = this.resolutionY_;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, i4);
            }
            int i5 = this.frameNum_;
            if (i5 != 0) {
                size2 += CodedOutputStream.computeInt32Size(5, i5);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BitRateConfig)) {
                return super.equals(obj);
            }
            BitRateConfig other = (BitRateConfig) obj;
            if (getSence() != other.getSence() || getBitRate() != other.getBitRate() || getResolutionX() != other.getResolutionX() || getResolutionY() != other.getResolutionY() || getFrameNum() != other.getFrameNum() || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getSence()) * 37) + 2) * 53) + getBitRate()) * 37) + 3) * 53) + getResolutionX()) * 37) + 4) * 53) + getResolutionY()) * 37) + 5) * 53) + getFrameNum();
            int hashCode = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static BitRateConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BitRateConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BitRateConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BitRateConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BitRateConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BitRateConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BitRateConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BitRateConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BitRateConfig parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BitRateConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BitRateConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BitRateConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BitRateConfig prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BitRateConfigOrBuilder {
            private int bitRate_;
            private int resolutionX_;
            private int resolutionY_;
        private int frameNum_;
            private int sence_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BitRateConfigOuterClass.internal_static_BitRateConfig_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return BitRateConfigOuterClass.internal_static_BitRateConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(BitRateConfig.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = BitRateConfig.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.sence_ = 0;
                this.bitRate_ = 0;
                this.resolutionX_ = 0;
                this.resolutionY_ = 0;
                this.frameNum_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BitRateConfigOuterClass.internal_static_BitRateConfig_descriptor;
            }

            public BitRateConfig getDefaultInstanceForType() {
                return BitRateConfig.getDefaultInstance();
            }

            public BitRateConfig build() {
                BitRateConfig result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            public BitRateConfig buildPartial() {
                BitRateConfig result = new BitRateConfig(this);
                result.sence_ = this.sence_;
                result.bitRate_ = this.bitRate_;
                result.resolutionX_ = this.resolutionX_;
                result.resolutionY_ = this.resolutionY_;
                result.frameNum_ = this.frameNum_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof BitRateConfig) {
                    return mergeFrom((BitRateConfig) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(BitRateConfig other) {
                if (other == BitRateConfig.getDefaultInstance()) {
                    return this;
                }
                if (other.getSence() != 0) {
                    setSence(other.getSence());
                }
                if (other.getBitRate() != 0) {
                    setBitRate(other.getBitRate());
                }
                if (other.getResolutionX() != 0) {
                    setResolutionX(other.getResolutionX());
                }
                if (other.getResolutionY() != 0) {
                    setResolutionY(other.getResolutionY());
                }
                if (other.getFrameNum() != 0) {
                    setFrameNum(other.getFrameNum());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BitRateConfig parsedMessage = null;
                BitRateConfig parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (BitRateConfig) BitRateConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (BitRateConfig) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public int getSence() {
                return this.sence_;
            }

            public Builder setSence(int value) {
                this.sence_ = value;
                onChanged();
                return this;
            }

            public Builder clearSence() {
                this.sence_ = 0;
                onChanged();
                return this;
            }

            public int getBitRate() {
                return this.bitRate_;
            }

            public Builder setBitRate(int value) {
                this.bitRate_ = value;
                onChanged();
                return this;
            }

            public Builder clearBitRate() {
                this.bitRate_ = 0;
                onChanged();
                return this;
            }

            public int getResolutionX() {
                return this.resolutionX_;
            }

            public Builder setResolutionX(int value) {
                this.resolutionX_ = value;
                onChanged();
                return this;
            }

            public Builder clearResolutionX() {
                this.resolutionX_ = 0;
                onChanged();
                return this;
            }

            public int getResolutionY() {
                return this.resolutionY_;
            }

            public Builder setResolutionY(int value) {
                this.resolutionY_ = value;
                onChanged();
                return this;
            }

            public Builder clearResolutionY() {
                this.resolutionY_ = 0;
                onChanged();
                return this;
            }

            public int getFrameNum() {
                return this.frameNum_;
            }

            public Builder setFrameNum(int value) {
                this.frameNum_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static BitRateConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BitRateConfig> parser() {
            return PARSER;
        }

        public Parser<BitRateConfig> getParserForType() {
            return PARSER;
        }

        public BitRateConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
