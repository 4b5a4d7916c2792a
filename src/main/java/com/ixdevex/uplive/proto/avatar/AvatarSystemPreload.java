package com.ixdevex.uplive.proto.avatar;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AvatarSystemPreload {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n avatar/AvatarSystemPreload.proto\u0012\u001aAvatar.AvatarSystemPreload\"\t\n\u0007Request\"\u00eb\u0001\n\bResponse\u0012\u0018\n\u0010userAvatarSwitch\u0018\u0001 \u0001(\b\u0012\u0017\n\u000favatarSourceUrl\u0018\u0002 \u0001(\t\u0012\u0015\n\rexploreSwitch\u0018\u0003 \u0001(\b\u0012\u0016\n\u000emaleAvatarData\u0018\u0004 \u0001(\f\u0012\u0018\n\u0010femaleAvatarData\u0018\u0005 \u0001(\f\u0012\u0014\n\fsourceCdnUrl\u0018\u0006 \u0001(\t\u0012M\n\u0014emptyRoomWarnConfigs\u0018\u0007 \u0003(\u000b2/.Avatar.AvatarSystemPreload.EmptyRoomWarnConfig\"\u00a3\u0002\n\u0013EmptyRoomWarnConfig\u0012\u0010\n\bhostType\u0018\u0001 \u0001(\u0005\u0012\u0017\n\u000fpopupCondition1\u0018\u0002 \u0001(\u0005\u0012\u0017\n\u000fpopupCondition2\u0018\u0003 \u0001(\u0005\u0012\u001e\n\u0016popupConditionRelation\u0018\u0004 \u0001(\u0005\u0012\u0019\n\u0011warningCondition1\u0018\u0005 \u0001(\u0005\u0012\u0019\n\u0011warningCondition2\u0018\u0006 \u0001(\u0005\u0012 \n\u0018warningConditionRelation\u0018\u0007 \u0001(\u0005\u0012\u0017\n\u000fcloseCondition1\u0018\b \u0001(\u0005\u0012\u0017\n\u000fcloseCondition2\u0018\t \u0001(\u0005\u0012\u001e\n\u0016closeConditionRelation\u0018\n \u0001(\u0005B8\n com.asiainno.uplive.proto.avatar\u00a2\u0002\u0013AvatarSystemPreloadb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_Avatar_AvatarSystemPreload_Request_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Avatar_AvatarSystemPreload_Request_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Avatar_AvatarSystemPreload_Response_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Avatar_AvatarSystemPreload_Response_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_fieldAccessorTable;

    static {
        String[] requestFieldNames = new String[0];
        internal_static_Avatar_AvatarSystemPreload_Request_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Avatar_AvatarSystemPreload_Request_descriptor, requestFieldNames);
        internal_static_Avatar_AvatarSystemPreload_Response_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] responseFieldNames = {"UserAvatarSwitch", "AvatarSourceUrl", "ExploreSwitch", "MaleAvatarData", "FemaleAvatarData", "SourceCdnUrl", "EmptyRoomWarnConfigs"};
        internal_static_Avatar_AvatarSystemPreload_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Avatar_AvatarSystemPreload_Response_descriptor, responseFieldNames);
        internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        String[] configFieldNames = {"HostType", "PopupCondition1", "PopupCondition2", "PopupConditionRelation", "WarningCondition1", "WarningCondition2", "WarningConditionRelation", "CloseCondition1", "CloseCondition2", "CloseConditionRelation"};
        internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor, configFieldNames);
    }

    private AvatarSystemPreload() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        private static final long serialVersionUID = 0;
        private static final Request DEFAULT_INSTANCE = new Request();
        private static final Parser<Request> PARSER = new AbstractParser<Request>() {
            public Request parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new Request(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;

        private Request(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Request() {
        }

        private Request(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0 || !parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Request_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Request request) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(request);
        }

        public static Request parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Request) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Request parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Request) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Request parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Request parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Parser<Request> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Request)) {
                return super.equals(obj);
            }
            return this.unknownFields.equals(((Request) obj).unknownFields);
        }

        public Request getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Request> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int serializedSize = this.unknownFields.getSerializedSize() + 0;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = this.unknownFields.hashCode() + ((getDescriptor().hashCode() + 779) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Request_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Request.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Request();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            this.unknownFields.writeTo(codedOutputStream);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Request parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Request parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Request parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Request parseFrom(InputStream inputStream) throws IOException {
            return (Request) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Request parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Request) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Request parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Request) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Request parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Request) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RequestOrBuilder {
            public static Descriptors.Descriptor getDescriptor() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Request_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Request_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Request_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(Request.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public Request build() {
                Request buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public Request buildPartial() {
                Request request = new Request(this);
                onBuilt();
                return request;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Request getDefaultInstanceForType() {
                return Request.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Request) {
                    return mergeFrom((Request) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Request request) {
                if (request == Request.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(request.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                Request unfinished = null;
                Request parsed;
                try {
                    try {
                        parsed = Request.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (Request) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public interface RequestOrBuilder extends MessageOrBuilder {
    }

    public interface ResponseOrBuilder extends MessageOrBuilder {
        String getAvatarSourceUrl();

        ByteString getAvatarSourceUrlBytes();

        EmptyRoomWarnConfig getEmptyRoomWarnConfigs(int i);

        int getEmptyRoomWarnConfigsCount();

        List<EmptyRoomWarnConfig> getEmptyRoomWarnConfigsList();

        EmptyRoomWarnConfigOrBuilder getEmptyRoomWarnConfigsOrBuilder(int i);

        List<? extends EmptyRoomWarnConfigOrBuilder> getEmptyRoomWarnConfigsOrBuilderList();

        boolean getExploreSwitch();

        ByteString getFemaleAvatarData();

        ByteString getMaleAvatarData();

        String getSourceCdnUrl();

        ByteString getSourceCdnUrlBytes();

        boolean getUserAvatarSwitch();
    }

    public static final class Response extends GeneratedMessageV3 implements ResponseOrBuilder {
        public static final int AVATARSOURCEURL_FIELD_NUMBER = 2;
        public static final int EMPTYROOMWARNCONFIGS_FIELD_NUMBER = 7;
        public static final int EXPLORESWITCH_FIELD_NUMBER = 3;
        public static final int FEMALEAVATARDATA_FIELD_NUMBER = 5;
        public static final int MALEAVATARDATA_FIELD_NUMBER = 4;
        public static final int SOURCECDNURL_FIELD_NUMBER = 6;
        public static final int USERAVATARSWITCH_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final Response DEFAULT_INSTANCE = new Response();
        private static final Parser<Response> PARSER = new AbstractParser<Response>() {
            public Response parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new Response(codedInputStream, extensionRegistryLite);
            }
        };
        private volatile Object avatarSourceUrl_ = "";
        private List<EmptyRoomWarnConfig> emptyRoomWarnConfigs_;
        private boolean exploreSwitch_;
        private ByteString femaleAvatarData_ = ByteString.EMPTY;
        private ByteString maleAvatarData_ = ByteString.EMPTY;
        private byte memoizedIsInitialized = -1;
        private volatile Object sourceCdnUrl_ = "";
        private boolean userAvatarSwitch_;

        private Response(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Response() {
            this.sourceCdnUrl_ = "";
            this.emptyRoomWarnConfigs_ = Collections.emptyList();
        }

        private Response(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            boolean configsMutable = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.userAvatarSwitch_ = codedInputStream.readBool();
                        } else if (readTag == 18) {
                            this.avatarSourceUrl_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 24) {
                            this.exploreSwitch_ = codedInputStream.readBool();
                        } else if (readTag == 34) {
                            this.maleAvatarData_ = codedInputStream.readBytes();
                        } else if (readTag == 42) {
                            this.femaleAvatarData_ = codedInputStream.readBytes();
                        } else if (readTag == 50) {
                            this.sourceCdnUrl_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 58) {
                            if (!configsMutable) {
                                this.emptyRoomWarnConfigs_ = new ArrayList<>();
                                configsMutable = true;
                            }
                            this.emptyRoomWarnConfigs_.add(codedInputStream.readMessage(EmptyRoomWarnConfig.parser(), extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if (configsMutable) {
                        this.emptyRoomWarnConfigs_ = Collections.unmodifiableList(this.emptyRoomWarnConfigs_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if (configsMutable) {
                this.emptyRoomWarnConfigs_ = Collections.unmodifiableList(this.emptyRoomWarnConfigs_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Response_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Response response) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(response);
        }

        public static Response parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Response parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Response) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Response parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Response parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Parser<Response> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Response)) {
                return super.equals(obj);
            }
            Response response = (Response) obj;
            return getUserAvatarSwitch() == response.getUserAvatarSwitch() && getAvatarSourceUrl().equals(response.getAvatarSourceUrl()) && getExploreSwitch() == response.getExploreSwitch() && getMaleAvatarData().equals(response.getMaleAvatarData()) && getFemaleAvatarData().equals(response.getFemaleAvatarData()) && getSourceCdnUrl().equals(response.getSourceCdnUrl()) && getEmptyRoomWarnConfigsList().equals(response.getEmptyRoomWarnConfigsList()) && this.unknownFields.equals(response.unknownFields);
        }

        public String getAvatarSourceUrl() {
            Object obj = this.avatarSourceUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.avatarSourceUrl_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getAvatarSourceUrlBytes() {
            Object obj = this.avatarSourceUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.avatarSourceUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Response getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public EmptyRoomWarnConfig getEmptyRoomWarnConfigs(int i) {
            return this.emptyRoomWarnConfigs_.get(i);
        }

        public int getEmptyRoomWarnConfigsCount() {
            return this.emptyRoomWarnConfigs_.size();
        }

        public List<EmptyRoomWarnConfig> getEmptyRoomWarnConfigsList() {
            return this.emptyRoomWarnConfigs_;
        }

        public EmptyRoomWarnConfigOrBuilder getEmptyRoomWarnConfigsOrBuilder(int i) {
            return this.emptyRoomWarnConfigs_.get(i);
        }

        public List<? extends EmptyRoomWarnConfigOrBuilder> getEmptyRoomWarnConfigsOrBuilderList() {
            return this.emptyRoomWarnConfigs_;
        }

        public boolean getExploreSwitch() {
            return this.exploreSwitch_;
        }

        public ByteString getFemaleAvatarData() {
            return this.femaleAvatarData_;
        }

        public ByteString getMaleAvatarData() {
            return this.maleAvatarData_;
        }

        public Parser<Response> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = this.userAvatarSwitch_ ? CodedOutputStream.computeBoolSize(1, true) + 0 : 0;
            if (!getAvatarSourceUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.avatarSourceUrl_);
            }
            boolean exploreSwitch = this.exploreSwitch_;
            if (exploreSwitch) {
                size += CodedOutputStream.computeBoolSize(3, exploreSwitch);
            }
            if (!this.maleAvatarData_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.maleAvatarData_);
            }
            if (!this.femaleAvatarData_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(5, this.femaleAvatarData_);
            }
            if (!getSourceCdnUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, this.sourceCdnUrl_);
            }
            for (int i = 0; i < this.emptyRoomWarnConfigs_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, this.emptyRoomWarnConfigs_.get(i));
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public String getSourceCdnUrl() {
            Object obj = this.sourceCdnUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.sourceCdnUrl_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getSourceCdnUrlBytes() {
            Object obj = this.sourceCdnUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.sourceCdnUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean getUserAvatarSwitch() {
            return this.userAvatarSwitch_;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = ((((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53
                    + Internal.hashBoolean(getUserAvatarSwitch())) * 37 + 2) * 53 + getAvatarSourceUrl().hashCode())
                    * 37 + 3) * 53 + Internal.hashBoolean(getExploreSwitch())) * 37 + 4) * 53
                    + getMaleAvatarData().hashCode()) * 37 + 5) * 53 + getFemaleAvatarData().hashCode()) * 37 + 6) * 53
                    + getSourceCdnUrl().hashCode();
            if (getEmptyRoomWarnConfigsCount() > 0) {
                hash = (hash * 37 + 7) * 53 + getEmptyRoomWarnConfigsList().hashCode();
            }
            int hashCode = this.unknownFields.hashCode() + (hash * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Response_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Response.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Response();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            boolean userAvatarSwitch = this.userAvatarSwitch_;
            if (userAvatarSwitch) {
                codedOutputStream.writeBool(1, userAvatarSwitch);
            }
            if (!getAvatarSourceUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.avatarSourceUrl_);
            }
            boolean exploreSwitch = this.exploreSwitch_;
            if (exploreSwitch) {
                codedOutputStream.writeBool(3, exploreSwitch);
            }
            if (!this.maleAvatarData_.isEmpty()) {
                codedOutputStream.writeBytes(4, this.maleAvatarData_);
            }
            if (!this.femaleAvatarData_.isEmpty()) {
                codedOutputStream.writeBytes(5, this.femaleAvatarData_);
            }
            if (!getSourceCdnUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.sourceCdnUrl_);
            }
            for (int i = 0; i < this.emptyRoomWarnConfigs_.size(); i++) {
                codedOutputStream.writeMessage(7, this.emptyRoomWarnConfigs_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Response parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Response parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Response parseFrom(InputStream inputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Response parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Response parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Response parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResponseOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> emptyRoomWarnConfigsBuilder_;
            private List<EmptyRoomWarnConfig> emptyRoomWarnConfigs_ = Collections.emptyList();
            private boolean exploreSwitch_;
            private ByteString femaleAvatarData_ = ByteString.EMPTY;
            private ByteString maleAvatarData_ = ByteString.EMPTY;
            private Object sourceCdnUrl_ = "";
            private boolean userAvatarSwitch_;
            private Object avatarSourceUrl_ = "";

            private void ensureEmptyRoomWarnConfigsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.emptyRoomWarnConfigs_ = new ArrayList<>(this.emptyRoomWarnConfigs_);
                    this.bitField0_ |= 1;
                }
            }

            public static Descriptors.Descriptor getDescriptor() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Response_descriptor;
            }

            private RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> getEmptyRoomWarnConfigsFieldBuilder() {
                if (this.emptyRoomWarnConfigsBuilder_ == null) {
                    this.emptyRoomWarnConfigsBuilder_ = new RepeatedFieldBuilderV3<>(this.emptyRoomWarnConfigs_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.emptyRoomWarnConfigs_ = null;
                }
                return this.emptyRoomWarnConfigsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getEmptyRoomWarnConfigsFieldBuilder();
                }
            }

            public Builder addAllEmptyRoomWarnConfigs(Iterable<? extends EmptyRoomWarnConfig> iterable) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureEmptyRoomWarnConfigsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.emptyRoomWarnConfigs_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public Builder addEmptyRoomWarnConfigs(EmptyRoomWarnConfig emptyRoomWarnConfig) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(emptyRoomWarnConfig);
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.add(emptyRoomWarnConfig);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(emptyRoomWarnConfig);
                }
                return this;
            }

            public EmptyRoomWarnConfig.Builder addEmptyRoomWarnConfigsBuilder() {
                return (EmptyRoomWarnConfig.Builder) getEmptyRoomWarnConfigsFieldBuilder().addBuilder(EmptyRoomWarnConfig.getDefaultInstance());
            }

            public Builder clearAvatarSourceUrl() {
                this.avatarSourceUrl_ = Response.getDefaultInstance().getAvatarSourceUrl();
                onChanged();
                return this;
            }

            public Builder clearEmptyRoomWarnConfigs() {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.emptyRoomWarnConfigs_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearExploreSwitch() {
                this.exploreSwitch_ = false;
                onChanged();
                return this;
            }

            public Builder clearFemaleAvatarData() {
                this.femaleAvatarData_ = Response.getDefaultInstance().getFemaleAvatarData();
                onChanged();
                return this;
            }

            public Builder clearMaleAvatarData() {
                this.maleAvatarData_ = Response.getDefaultInstance().getMaleAvatarData();
                onChanged();
                return this;
            }

            public Builder clearSourceCdnUrl() {
                this.sourceCdnUrl_ = Response.getDefaultInstance().getSourceCdnUrl();
                onChanged();
                return this;
            }

            public Builder clearUserAvatarSwitch() {
                this.userAvatarSwitch_ = false;
                onChanged();
                return this;
            }

            public String getAvatarSourceUrl() {
                Object obj = this.avatarSourceUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.avatarSourceUrl_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getAvatarSourceUrlBytes() {
                Object obj = this.avatarSourceUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.avatarSourceUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Response_descriptor;
            }

            public EmptyRoomWarnConfig getEmptyRoomWarnConfigs(int i) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.emptyRoomWarnConfigs_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            public EmptyRoomWarnConfig.Builder getEmptyRoomWarnConfigsBuilder(int i) {
                return (EmptyRoomWarnConfig.Builder) getEmptyRoomWarnConfigsFieldBuilder().getBuilder(i);
            }

            public List<EmptyRoomWarnConfig.Builder> getEmptyRoomWarnConfigsBuilderList() {
                return getEmptyRoomWarnConfigsFieldBuilder().getBuilderList();
            }

            public int getEmptyRoomWarnConfigsCount() {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.emptyRoomWarnConfigs_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            public List<EmptyRoomWarnConfig> getEmptyRoomWarnConfigsList() {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.emptyRoomWarnConfigs_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public EmptyRoomWarnConfigOrBuilder getEmptyRoomWarnConfigsOrBuilder(int i) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.emptyRoomWarnConfigs_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends EmptyRoomWarnConfigOrBuilder> getEmptyRoomWarnConfigsOrBuilderList() {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.emptyRoomWarnConfigs_);
            }

            public boolean getExploreSwitch() {
                return this.exploreSwitch_;
            }

            public ByteString getFemaleAvatarData() {
                return this.femaleAvatarData_;
            }

            public ByteString getMaleAvatarData() {
                return this.maleAvatarData_;
            }

            public String getSourceCdnUrl() {
                Object obj = this.sourceCdnUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.sourceCdnUrl_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getSourceCdnUrlBytes() {
                Object obj = this.sourceCdnUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.sourceCdnUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public boolean getUserAvatarSwitch() {
                return this.userAvatarSwitch_;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_Response_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(Response.class, Builder.class);
            }

            public Builder removeEmptyRoomWarnConfigs(int i) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setAvatarSourceUrl(String str) {
                Objects.requireNonNull(str);
                this.avatarSourceUrl_ = str;
                onChanged();
                return this;
            }

            public Builder setAvatarSourceUrlBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.avatarSourceUrl_ = byteString;
                onChanged();
                return this;
            }

            public Builder setEmptyRoomWarnConfigs(int i, EmptyRoomWarnConfig emptyRoomWarnConfig) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(emptyRoomWarnConfig);
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.set(i, emptyRoomWarnConfig);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, emptyRoomWarnConfig);
                }
                return this;
            }

            public Builder setExploreSwitch(boolean value) {
                this.exploreSwitch_ = value;
                onChanged();
                return this;
            }

            public Builder setFemaleAvatarData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.femaleAvatarData_ = byteString;
                onChanged();
                return this;
            }

            public Builder setMaleAvatarData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.maleAvatarData_ = byteString;
                onChanged();
                return this;
            }

            public Builder setSourceCdnUrl(String str) {
                Objects.requireNonNull(str);
                this.sourceCdnUrl_ = str;
                onChanged();
                return this;
            }

            public Builder setSourceCdnUrlBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.sourceCdnUrl_ = byteString;
                onChanged();
                return this;
            }

            public Builder setUserAvatarSwitch(boolean value) {
                this.userAvatarSwitch_ = value;
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public Response build() {
                Response buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public Response buildPartial() {
                Response response = new Response(this);
                response.userAvatarSwitch_ = this.userAvatarSwitch_;
                response.avatarSourceUrl_ = this.avatarSourceUrl_;
                response.exploreSwitch_ = this.exploreSwitch_;
                response.maleAvatarData_ = this.maleAvatarData_;
                response.femaleAvatarData_ = this.femaleAvatarData_;
                response.sourceCdnUrl_ = this.sourceCdnUrl_;
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.emptyRoomWarnConfigs_ = Collections.unmodifiableList(this.emptyRoomWarnConfigs_);
                        this.bitField0_ &= -2;
                    }
                    response.emptyRoomWarnConfigs_ = this.emptyRoomWarnConfigs_;
                } else {
                    response.emptyRoomWarnConfigs_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return response;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public EmptyRoomWarnConfig.Builder addEmptyRoomWarnConfigsBuilder(int i) {
                return (EmptyRoomWarnConfig.Builder) getEmptyRoomWarnConfigsFieldBuilder().addBuilder(i, EmptyRoomWarnConfig.getDefaultInstance());
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                this.userAvatarSwitch_ = false;
                this.avatarSourceUrl_ = "";
                this.exploreSwitch_ = false;
                this.maleAvatarData_ = ByteString.EMPTY;
                this.femaleAvatarData_ = ByteString.EMPTY;
                this.sourceCdnUrl_ = "";
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.emptyRoomWarnConfigs_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder addEmptyRoomWarnConfigs(int i, EmptyRoomWarnConfig emptyRoomWarnConfig) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(emptyRoomWarnConfig);
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.add(i, emptyRoomWarnConfig);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, emptyRoomWarnConfig);
                }
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Response) {
                    return mergeFrom((Response) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setEmptyRoomWarnConfigs(int i, EmptyRoomWarnConfig.Builder builder) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder mergeFrom(Response response) {
                if (response == Response.getDefaultInstance()) {
                    return this;
                }
                if (response.getUserAvatarSwitch()) {
                    setUserAvatarSwitch(response.getUserAvatarSwitch());
                }
                if (!response.getAvatarSourceUrl().isEmpty()) {
                    this.avatarSourceUrl_ = response.avatarSourceUrl_;
                    onChanged();
                }
                if (response.getExploreSwitch()) {
                    setExploreSwitch(response.getExploreSwitch());
                }
                if (response.getMaleAvatarData() != ByteString.EMPTY) {
                    setMaleAvatarData(response.getMaleAvatarData());
                }
                if (response.getFemaleAvatarData() != ByteString.EMPTY) {
                    setFemaleAvatarData(response.getFemaleAvatarData());
                }
                if (!response.getSourceCdnUrl().isEmpty()) {
                    this.sourceCdnUrl_ = response.sourceCdnUrl_;
                    onChanged();
                }
                if (this.emptyRoomWarnConfigsBuilder_ == null) {
                    if (!response.emptyRoomWarnConfigs_.isEmpty()) {
                        if (this.emptyRoomWarnConfigs_.isEmpty()) {
                            this.emptyRoomWarnConfigs_ = response.emptyRoomWarnConfigs_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureEmptyRoomWarnConfigsIsMutable();
                            this.emptyRoomWarnConfigs_.addAll(response.emptyRoomWarnConfigs_);
                        }
                        onChanged();
                    }
                } else if (!response.emptyRoomWarnConfigs_.isEmpty()) {
                    if (this.emptyRoomWarnConfigsBuilder_.isEmpty()) {
                        this.emptyRoomWarnConfigsBuilder_.dispose();
                        this.emptyRoomWarnConfigsBuilder_ = null;
                        this.emptyRoomWarnConfigs_ = response.emptyRoomWarnConfigs_;
                        this.bitField0_ &= -2;
                        this.emptyRoomWarnConfigsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getEmptyRoomWarnConfigsFieldBuilder() : null;
                    } else {
                        this.emptyRoomWarnConfigsBuilder_.addAllMessages(response.emptyRoomWarnConfigs_);
                    }
                }
                mergeUnknownFields(response.unknownFields);
                onChanged();
                return this;
            }

            public Builder addEmptyRoomWarnConfigs(EmptyRoomWarnConfig.Builder builder) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                Response unfinished = null;
                Response parsed;
                try {
                    try {
                        parsed = Response.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (Response) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public Builder addEmptyRoomWarnConfigs(int i, EmptyRoomWarnConfig.Builder builder) {
                RepeatedFieldBuilderV3<EmptyRoomWarnConfig, EmptyRoomWarnConfig.Builder, EmptyRoomWarnConfigOrBuilder> repeatedFieldBuilderV3 = this.emptyRoomWarnConfigsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureEmptyRoomWarnConfigsIsMutable();
                    this.emptyRoomWarnConfigs_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public static final class EmptyRoomWarnConfig extends GeneratedMessageV3 implements EmptyRoomWarnConfigOrBuilder {
        public static final int CLOSECONDITION1_FIELD_NUMBER = 8;
        public static final int CLOSECONDITION2_FIELD_NUMBER = 9;
        public static final int CLOSECONDITIONRELATION_FIELD_NUMBER = 10;
        public static final int HOSTTYPE_FIELD_NUMBER = 1;
        public static final int POPUPCONDITION1_FIELD_NUMBER = 2;
        public static final int POPUPCONDITION2_FIELD_NUMBER = 3;
        public static final int POPUPCONDITIONRELATION_FIELD_NUMBER = 4;
        public static final int WARNINGCONDITION1_FIELD_NUMBER = 5;
        public static final int WARNINGCONDITION2_FIELD_NUMBER = 6;
        public static final int WARNINGCONDITIONRELATION_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0;
        private static final EmptyRoomWarnConfig DEFAULT_INSTANCE = new EmptyRoomWarnConfig();
        private static final Parser<EmptyRoomWarnConfig> PARSER = new AbstractParser<EmptyRoomWarnConfig>() {
            public EmptyRoomWarnConfig parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new EmptyRoomWarnConfig(codedInputStream, extensionRegistryLite);
            }
        };
        private int closeCondition1_;
        private int closeCondition2_;
        private int closeConditionRelation_;
        private int hostType_;
        private byte memoizedIsInitialized = -1;
        private int popupCondition1_;
        private int popupCondition2_;
        private int popupConditionRelation_;
        private int warningCondition1_;
        private int warningCondition2_;
        private int warningConditionRelation_;

        private EmptyRoomWarnConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EmptyRoomWarnConfig() {
        }

        private EmptyRoomWarnConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.hostType_ = codedInputStream.readInt32();
                        } else if (readTag == 16) {
                            this.popupCondition1_ = codedInputStream.readInt32();
                        } else if (readTag == 24) {
                            this.popupCondition2_ = codedInputStream.readInt32();
                        } else if (readTag == 32) {
                            this.popupConditionRelation_ = codedInputStream.readInt32();
                        } else if (readTag == 40) {
                            this.warningCondition1_ = codedInputStream.readInt32();
                        } else if (readTag == 48) {
                            this.warningCondition2_ = codedInputStream.readInt32();
                        } else if (readTag == 56) {
                            this.warningConditionRelation_ = codedInputStream.readInt32();
                        } else if (readTag == 64) {
                            this.closeCondition1_ = codedInputStream.readInt32();
                        } else if (readTag == 72) {
                            this.closeCondition2_ = codedInputStream.readInt32();
                        } else if (readTag == 80) {
                            this.closeConditionRelation_ = codedInputStream.readInt32();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static Descriptors.Descriptor getDescriptor() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static EmptyRoomWarnConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static EmptyRoomWarnConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<EmptyRoomWarnConfig> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EmptyRoomWarnConfig)) {
                return super.equals(obj);
            }
            EmptyRoomWarnConfig emptyRoomWarnConfig = (EmptyRoomWarnConfig) obj;
            return getHostType() == emptyRoomWarnConfig.getHostType() && getPopupCondition1() == emptyRoomWarnConfig.getPopupCondition1() && getPopupCondition2() == emptyRoomWarnConfig.getPopupCondition2() && getPopupConditionRelation() == emptyRoomWarnConfig.getPopupConditionRelation() && getWarningCondition1() == emptyRoomWarnConfig.getWarningCondition1() && getWarningCondition2() == emptyRoomWarnConfig.getWarningCondition2() && getWarningConditionRelation() == emptyRoomWarnConfig.getWarningConditionRelation() && getCloseCondition1() == emptyRoomWarnConfig.getCloseCondition1() && getCloseCondition2() == emptyRoomWarnConfig.getCloseCondition2() && getCloseConditionRelation() == emptyRoomWarnConfig.getCloseConditionRelation() && this.unknownFields.equals(emptyRoomWarnConfig.unknownFields);
        }

        public int getCloseCondition1() {
            return this.closeCondition1_;
        }

        public int getCloseCondition2() {
            return this.closeCondition2_;
        }

        public int getCloseConditionRelation() {
            return this.closeConditionRelation_;
        }

        public EmptyRoomWarnConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public int getHostType() {
            return this.hostType_;
        }

        public Parser<EmptyRoomWarnConfig> getParserForType() {
            return PARSER;
        }

        public int getPopupCondition1() {
            return this.popupCondition1_;
        }

        public int getPopupCondition2() {
            return this.popupCondition2_;
        }

        public int getPopupConditionRelation() {
            return this.popupConditionRelation_;
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int hostType = this.hostType_;
            int size = hostType != 0 ? CodedOutputStream.computeInt32Size(1, hostType) + 0 : 0;
            int popupCondition1 = this.popupCondition1_;
            if (popupCondition1 != 0) {
                size += CodedOutputStream.computeInt32Size(2, popupCondition1);
            }
            int popupCondition2 = this.popupCondition2_;
            if (popupCondition2 != 0) {
                size += CodedOutputStream.computeInt32Size(3, popupCondition2);
            }
            int popupConditionRelation = this.popupConditionRelation_;
            if (popupConditionRelation != 0) {
                size += CodedOutputStream.computeInt32Size(4, popupConditionRelation);
            }
            int warningCondition1 = this.warningCondition1_;
            if (warningCondition1 != 0) {
                size += CodedOutputStream.computeInt32Size(5, warningCondition1);
            }
            int warningCondition2 = this.warningCondition2_;
            if (warningCondition2 != 0) {
                size += CodedOutputStream.computeInt32Size(6, warningCondition2);
            }
            int warningConditionRelation = this.warningConditionRelation_;
            if (warningConditionRelation != 0) {
                size += CodedOutputStream.computeInt32Size(7, warningConditionRelation);
            }
            int closeCondition1 = this.closeCondition1_;
            if (closeCondition1 != 0) {
                size += CodedOutputStream.computeInt32Size(8, closeCondition1);
            }
            int closeCondition2 = this.closeCondition2_;
            if (closeCondition2 != 0) {
                size += CodedOutputStream.computeInt32Size(9, closeCondition2);
            }
            int closeConditionRelation = this.closeConditionRelation_;
            if (closeConditionRelation != 0) {
                size += CodedOutputStream.computeInt32Size(10, closeConditionRelation);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getWarningCondition1() {
            return this.warningCondition1_;
        }

        public int getWarningCondition2() {
            return this.warningCondition2_;
        }

        public int getWarningConditionRelation() {
            return this.warningConditionRelation_;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = getCloseConditionRelation() + ((((getCloseCondition2() + ((((getCloseCondition1() + ((((getWarningConditionRelation() + ((((getWarningCondition2() + ((((getWarningCondition1() + ((((getPopupConditionRelation() + ((((getPopupCondition2() + ((((getPopupCondition1() + ((((getHostType() + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2) * 53)) * 37) + 3) * 53)) * 37) + 4) * 53)) * 37) + 5) * 53)) * 37) + 6) * 53)) * 37) + 7) * 53)) * 37) + 8) * 53)) * 37) + 9) * 53)) * 37) + 10) * 53);
            int hashCode = this.unknownFields.hashCode() + (hash * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(EmptyRoomWarnConfig.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new EmptyRoomWarnConfig();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int hostType = this.hostType_;
            if (hostType != 0) {
                codedOutputStream.writeInt32(1, hostType);
            }
            int popupCondition1 = this.popupCondition1_;
            if (popupCondition1 != 0) {
                codedOutputStream.writeInt32(2, popupCondition1);
            }
            int popupCondition2 = this.popupCondition2_;
            if (popupCondition2 != 0) {
                codedOutputStream.writeInt32(3, popupCondition2);
            }
            int popupConditionRelation = this.popupConditionRelation_;
            if (popupConditionRelation != 0) {
                codedOutputStream.writeInt32(4, popupConditionRelation);
            }
            int warningCondition1 = this.warningCondition1_;
            if (warningCondition1 != 0) {
                codedOutputStream.writeInt32(5, warningCondition1);
            }
            int warningCondition2 = this.warningCondition2_;
            if (warningCondition2 != 0) {
                codedOutputStream.writeInt32(6, warningCondition2);
            }
            int warningConditionRelation = this.warningConditionRelation_;
            if (warningConditionRelation != 0) {
                codedOutputStream.writeInt32(7, warningConditionRelation);
            }
            int closeCondition1 = this.closeCondition1_;
            if (closeCondition1 != 0) {
                codedOutputStream.writeInt32(8, closeCondition1);
            }
            int closeCondition2 = this.closeCondition2_;
            if (closeCondition2 != 0) {
                codedOutputStream.writeInt32(9, closeCondition2);
            }
            int closeConditionRelation = this.closeConditionRelation_;
            if (closeConditionRelation != 0) {
                codedOutputStream.writeInt32(10, closeConditionRelation);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static EmptyRoomWarnConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static EmptyRoomWarnConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EmptyRoomWarnConfigOrBuilder {
            private int closeCondition1_;
            private int closeCondition2_;
            private int closeConditionRelation_;
            private int hostType_;
            private int popupCondition1_;
            private int popupCondition2_;
            private int popupConditionRelation_;
            private int warningCondition1_;
            private int warningCondition2_;
            private int warningConditionRelation_;

            public static Descriptors.Descriptor getDescriptor() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Builder clearCloseCondition1() {
                this.closeCondition1_ = 0;
                onChanged();
                return this;
            }

            public Builder clearCloseCondition2() {
                this.closeCondition2_ = 0;
                onChanged();
                return this;
            }

            public Builder clearCloseConditionRelation() {
                this.closeConditionRelation_ = 0;
                onChanged();
                return this;
            }

            public Builder clearHostType() {
                this.hostType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearPopupCondition1() {
                this.popupCondition1_ = 0;
                onChanged();
                return this;
            }

            public Builder clearPopupCondition2() {
                this.popupCondition2_ = 0;
                onChanged();
                return this;
            }

            public Builder clearPopupConditionRelation() {
                this.popupConditionRelation_ = 0;
                onChanged();
                return this;
            }

            public Builder clearWarningCondition1() {
                this.warningCondition1_ = 0;
                onChanged();
                return this;
            }

            public Builder clearWarningCondition2() {
                this.warningCondition2_ = 0;
                onChanged();
                return this;
            }

            public Builder clearWarningConditionRelation() {
                this.warningConditionRelation_ = 0;
                onChanged();
                return this;
            }

            public int getCloseCondition1() {
                return this.closeCondition1_;
            }

            public int getCloseCondition2() {
                return this.closeCondition2_;
            }

            public int getCloseConditionRelation() {
                return this.closeConditionRelation_;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_descriptor;
            }

            public int getHostType() {
                return this.hostType_;
            }

            public int getPopupCondition1() {
                return this.popupCondition1_;
            }

            public int getPopupCondition2() {
                return this.popupCondition2_;
            }

            public int getPopupConditionRelation() {
                return this.popupConditionRelation_;
            }

            public int getWarningCondition1() {
                return this.warningCondition1_;
            }

            public int getWarningCondition2() {
                return this.warningCondition2_;
            }

            public int getWarningConditionRelation() {
                return this.warningConditionRelation_;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AvatarSystemPreload.internal_static_Avatar_AvatarSystemPreload_EmptyRoomWarnConfig_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(EmptyRoomWarnConfig.class, Builder.class);
            }

            public Builder setCloseCondition1(int value) {
                this.closeCondition1_ = value;
                onChanged();
                return this;
            }

            public Builder setCloseCondition2(int value) {
                this.closeCondition2_ = value;
                onChanged();
                return this;
            }

            public Builder setCloseConditionRelation(int value) {
                this.closeConditionRelation_ = value;
                onChanged();
                return this;
            }

            public Builder setHostType(int value) {
                this.hostType_ = value;
                onChanged();
                return this;
            }

            public Builder setPopupCondition1(int value) {
                this.popupCondition1_ = value;
                onChanged();
                return this;
            }

            public Builder setPopupCondition2(int value) {
                this.popupCondition2_ = value;
                onChanged();
                return this;
            }

            public Builder setPopupConditionRelation(int value) {
                this.popupConditionRelation_ = value;
                onChanged();
                return this;
            }

            public Builder setWarningCondition1(int value) {
                this.warningCondition1_ = value;
                onChanged();
                return this;
            }

            public Builder setWarningCondition2(int value) {
                this.warningCondition2_ = value;
                onChanged();
                return this;
            }

            public Builder setWarningConditionRelation(int value) {
                this.warningConditionRelation_ = value;
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public EmptyRoomWarnConfig build() {
                EmptyRoomWarnConfig buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public EmptyRoomWarnConfig buildPartial() {
                EmptyRoomWarnConfig emptyRoomWarnConfig = new EmptyRoomWarnConfig(this);
                emptyRoomWarnConfig.hostType_ = this.hostType_;
                emptyRoomWarnConfig.popupCondition1_ = this.popupCondition1_;
                emptyRoomWarnConfig.popupCondition2_ = this.popupCondition2_;
                emptyRoomWarnConfig.popupConditionRelation_ = this.popupConditionRelation_;
                emptyRoomWarnConfig.warningCondition1_ = this.warningCondition1_;
                emptyRoomWarnConfig.warningCondition2_ = this.warningCondition2_;
                emptyRoomWarnConfig.warningConditionRelation_ = this.warningConditionRelation_;
                emptyRoomWarnConfig.closeCondition1_ = this.closeCondition1_;
                emptyRoomWarnConfig.closeCondition2_ = this.closeCondition2_;
                emptyRoomWarnConfig.closeConditionRelation_ = this.closeConditionRelation_;
                onBuilt();
                return emptyRoomWarnConfig;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public EmptyRoomWarnConfig getDefaultInstanceForType() {
                return EmptyRoomWarnConfig.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                this.hostType_ = 0;
                this.popupCondition1_ = 0;
                this.popupCondition2_ = 0;
                this.popupConditionRelation_ = 0;
                this.warningCondition1_ = 0;
                this.warningCondition2_ = 0;
                this.warningConditionRelation_ = 0;
                this.closeCondition1_ = 0;
                this.closeCondition2_ = 0;
                this.closeConditionRelation_ = 0;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof EmptyRoomWarnConfig) {
                    return mergeFrom((EmptyRoomWarnConfig) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(EmptyRoomWarnConfig emptyRoomWarnConfig) {
                if (emptyRoomWarnConfig == EmptyRoomWarnConfig.getDefaultInstance()) {
                    return this;
                }
                if (emptyRoomWarnConfig.getHostType() != 0) {
                    setHostType(emptyRoomWarnConfig.getHostType());
                }
                if (emptyRoomWarnConfig.getPopupCondition1() != 0) {
                    setPopupCondition1(emptyRoomWarnConfig.getPopupCondition1());
                }
                if (emptyRoomWarnConfig.getPopupCondition2() != 0) {
                    setPopupCondition2(emptyRoomWarnConfig.getPopupCondition2());
                }
                if (emptyRoomWarnConfig.getPopupConditionRelation() != 0) {
                    setPopupConditionRelation(emptyRoomWarnConfig.getPopupConditionRelation());
                }
                if (emptyRoomWarnConfig.getWarningCondition1() != 0) {
                    setWarningCondition1(emptyRoomWarnConfig.getWarningCondition1());
                }
                if (emptyRoomWarnConfig.getWarningCondition2() != 0) {
                    setWarningCondition2(emptyRoomWarnConfig.getWarningCondition2());
                }
                if (emptyRoomWarnConfig.getWarningConditionRelation() != 0) {
                    setWarningConditionRelation(emptyRoomWarnConfig.getWarningConditionRelation());
                }
                if (emptyRoomWarnConfig.getCloseCondition1() != 0) {
                    setCloseCondition1(emptyRoomWarnConfig.getCloseCondition1());
                }
                if (emptyRoomWarnConfig.getCloseCondition2() != 0) {
                    setCloseCondition2(emptyRoomWarnConfig.getCloseCondition2());
                }
                if (emptyRoomWarnConfig.getCloseConditionRelation() != 0) {
                    setCloseConditionRelation(emptyRoomWarnConfig.getCloseConditionRelation());
                }
                mergeUnknownFields(emptyRoomWarnConfig.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                EmptyRoomWarnConfig unfinished = null;
                EmptyRoomWarnConfig parsed;
                try {
                    try {
                        parsed = EmptyRoomWarnConfig.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (EmptyRoomWarnConfig) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }

        public static EmptyRoomWarnConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder(EmptyRoomWarnConfig emptyRoomWarnConfig) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(emptyRoomWarnConfig);
        }

        public static EmptyRoomWarnConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static EmptyRoomWarnConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static EmptyRoomWarnConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EmptyRoomWarnConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static EmptyRoomWarnConfig parseFrom(InputStream inputStream) throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static EmptyRoomWarnConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static EmptyRoomWarnConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static EmptyRoomWarnConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return (EmptyRoomWarnConfig) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }
    }

    public interface EmptyRoomWarnConfigOrBuilder extends MessageOrBuilder {
        int getCloseCondition1();

        int getCloseCondition2();

        int getCloseConditionRelation();

        int getHostType();

        int getPopupCondition1();

        int getPopupCondition2();

        int getPopupConditionRelation();

        int getWarningCondition1();

        int getWarningCondition2();

        int getWarningConditionRelation();
    }
}
