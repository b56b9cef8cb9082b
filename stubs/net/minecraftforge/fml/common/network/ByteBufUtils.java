// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** A string on the wire: its UTF-8 byte length as a varint, then the bytes. */
public class ByteBufUtils {

    public static void writeUTF8String(ByteBuf buf, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        while ((n & ~0x7F) != 0) {
            buf.writeByte((n & 0x7F) | 0x80);
            n >>>= 7;
        }
        buf.writeByte(n);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int n = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            n |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        return buf.readCharSequence(n, StandardCharsets.UTF_8).toString();
    }
}
