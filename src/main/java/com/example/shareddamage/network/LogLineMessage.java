/*
 * Carries one coloured log line from server to client: the server builds it with a category and
 * text, the bytes hold a single category byte then a UTF-8 string, and the handler passes both to
 * the proxy.
 */
package com.example.shareddamage.network;

import com.example.shareddamage.SharedDamageMod;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server → client: one shared-event line to display in the corner overlay.
 */
public class LogLineMessage implements IMessage {

    private int category;
    private String text;

    /**
     * Forge's channel needs this empty constructor to create the message before fromBytes fills
     * it.
     */
    public LogLineMessage() {}

    public LogLineMessage(int category, String text) {
        this.category = category;
        this.text = text;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // readByte is signed, so categories 0 to 3 survive, but 200 would arrive as -56.
        this.category = buf.readByte();
        this.text = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(category);
        // Null text is written as an empty string.
        ByteBufUtils.writeUTF8String(buf, text == null ? "" : text);
    }

    public static class Handler implements IMessageHandler<LogLineMessage, IMessage> {
        @Override
        public IMessage onMessage(LogLineMessage message, MessageContext ctx) {
            // The client proxy queues the line on the game thread; the common proxy drops it.
            SharedDamageMod.proxy.handleLogLine(message.category, message.text);
            return null;
        }
    }
}
