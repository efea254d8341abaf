/*
 * Parses, sizes and writes a protobuf-style message that holds a repeated nested ActionItem field
 * and a repeated int field. The stream constructor fills both lists from a ProtoReader and keeps
 * unrecognised fields as raw bytes. getSerializedSize computes and caches the encoded length.
 * writeTo must run it first, because it reuses the packed-values length that getSerializedSize
 * stores. Parsed lists end up wrapped unmodifiable, while the shared DEFAULT_INSTANCE uses empty
 * lists. isInitialized checks no field, then caches and returns true.
 */
package action.proto;

import app.filter.ChatMapper;

import protobase.BaseMessage;
import protobase.ByteOutput;
import protobase.Bytes;
import protobase.ExtensionLookup;
import protobase.MessageBuilder;
import protobase.ProtoMessage;
import protobase.ProtoReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ActionMessage extends ProtoMessage {
    public static final schema.ProtoParser PARSER = new schema.ProtoParser(27);
    public static final ActionMessage DEFAULT_INSTANCE = new ActionMessage();
    /**
     * Elements are ActionItem messages read from field 1, cast to BaseMessage when sized or
     * written.
     */
    public List items;
    public List values;
    /**
     * Byte length of the packed values payload alone, without its tag or length prefix;
     * getSerializedSize sets it and writeTo reads it, and it stays -1 until then.
     */
    public int valuesSerializedSize = -1;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize, where -1 means not yet computed; list changes made after
     * the first call are not reflected in it.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Raw bytes of the fields the parser skipped, written back unchanged at the end of writeTo.
     */
    public final Bytes unknownFields;

    static {
        // The no-arg constructor leaves both lists null, so the default instance gets empty lists
        // here before any sizing or writing touches it.
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.values = Collections.emptyList();
    }

    public ActionMessage() {
        this.unknownFields = Bytes.EMPTY;
    }

    // Field 1 holds nested items, field 5 holds int values, either packed or one per tag.
    public ActionMessage(ProtoReader codedInputStream, ExtensionLookup extensionRegistry) {
        try {
            this.items = Collections.emptyList();
            this.values = Collections.emptyList();
            ByteOutput unknownFieldSet$Builder = new ByteOutput();
            // Skipped fields are copied through this writer into the byte buffer that later
            // becomes unknownFields.
            ChatMapper codedOutputStream = ChatMapper.newInstance(unknownFieldSet$Builder, 1);
            int done = 0;
            // Bit 0x1 marks items and bit 0x2 marks values as already replaced by a mutable
            // ArrayList, so each list is allocated once and frozen at the end.
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A tag combines field number and wire type as number*8+type: 10 is field
                        // 1 length-delimited, 40 is field 5 varint, and 42 is field 5 packed
                        // length-delimited; 0 means end of input.
                        final int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = 1;
                        } else if (tag == 10) {
                            if ((mutableBits & 0x1) != 0x1) {
                                this.items = new ArrayList<>();
                                mutableBits |= 0x1;
                            }
                            this.items.add(codedInputStream.readMessage(ActionItem.PARSER, extensionRegistry));
                        } else if (tag == 40) {
                            if ((mutableBits & 0x2) != 0x2) {
                                this.values = new ArrayList<>();
                                mutableBits |= 0x2;
                            }
                            this.values.add(Integer.valueOf(codedInputStream.readInt32()));
                        } else if (tag != 42) {
                            // Unknown tags are copied into the unknown-field buffer, and a false
                            // return (end of group) stops parsing.
                            if (!codedInputStream.skipField(tag, codedOutputStream)) {
                                done = 1;
                            }
                        } else {
                            // For a packed run, the length prefix limits reading to this field's
                            // bytes: a 3-byte payload yields values until those 3 bytes are
                            // consumed, then popLimit restores the outer limit. An empty run
                            // allocates no list.
                            final int limit = codedInputStream.pushLimit(codedInputStream.readInt32());
                            if ((mutableBits & 0x2) != 0x2 && codedInputStream.bytesUntilLimit() > 0) {
                                this.values = new ArrayList<>();
                                mutableBits |= 0x2;
                            }
                            while (codedInputStream.bytesUntilLimit() > 0) {
                                this.values.add(Integer.valueOf(codedInputStream.readInt32()));
                            }
                            codedInputStream.popLimit(limit);
                        }
                    }
                    catch (final InvalidProtocolBufferException e) {
                        // Attaching the partly filled message lets a caller recover what was
                        // parsed before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    }
                    catch (final IOException cause) {
                        final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(cause.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // On failure the lists and unknown fields are still finalised, so the partial
                    // message is consistent when it is rethrown.
                    if ((mutableBits & 0x1) == 0x1) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    if ((mutableBits & 0x2) == 0x2) {
                        this.values = Collections.unmodifiableList(this.values);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        codedOutputStream.flush();
                    } catch (IOException ex) {}
                    finally {
                        this.unknownFields = unknownFieldSet$Builder.toBytes();
                    }
                    throw e;
                }
            }
            if ((mutableBits & 0x1) == 0x1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            if ((mutableBits & 0x2) == 0x2) {
                this.values = Collections.unmodifiableList(this.values);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                codedOutputStream.flush();
            } catch (IOException ex2) {}
            finally {
                this.unknownFields = unknownFieldSet$Builder.toBytes();
            }
        } catch (Throwable undeclared) {
            // Rethrows the parse exception unchanged, although the constructor declares no checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    public ActionMessage(final ActionMessageBuilder actionMessageBuilder) {
        this.unknownFields = actionMessageBuilder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            n += ChatMapper.messageSize(1, (BaseMessage) this.items.get(i));
        }
        int n2 = 0;
        for (int j = 0; j < this.values.size(); ++j) {
            n2 += ChatMapper.int32Size((Integer) this.values.get(j));
        }
        int n3 = n + n2;
        // A non-empty values list costs one tag byte plus the length varint on top of its payload;
        // for example, a 3-byte payload adds 1 + int32Size(3) more.
        if (!this.values.isEmpty()) {
            n3++;
            n3 += ChatMapper.int32Size(n2);
        }
        // Stored for writeTo, which must write the payload length before the values themselves.
        this.valuesSerializedSize = n2;
        return this.memoizedSerializedSize = this.unknownFields.size() + n3;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return ActionMessageBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        final ActionMessageBuilder create = ActionMessageBuilder.create();
        create.mergeFrom(this);
        return create;
    }

    @Override
    public final void writeTo(final ChatMapper codedOutputStream) {
        // Called for its side effect of setting valuesSerializedSize.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); ++i) {
            codedOutputStream.writeMessage(1, (BaseMessage) this.items.get(i));
        }
        if (this.values.size() > 0) {
            // Values are written packed under tag 42, even when they were read as separate tag-40
            // entries.
            codedOutputStream.writeRawVarint(42);
            codedOutputStream.writeRawVarint(this.valuesSerializedSize);
        }
        for (int j = 0; j < this.values.size(); ++j) {
            codedOutputStream.writeInt32((Integer) this.values.get(j));
        }
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        final byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
