/*
 * Fixed-capacity byte buffer written by appending at size and read in sequence from readPos up to
 * size, with number and string encoding delegated to HitTest. A write that would pass capacity is
 * dropped without error and returns the unchanged size, and every write returns 0 when no array
 * exists. A read past the written data returns 0, false or null without moving readPos. Strings
 * are stored as a 4-byte length followed by the encoded bytes, so writers and readers must use the
 * same order of calls.
 */
package com.app.sprite;

import com.app.util.HitTest;

/** 数据缓存 */
public class DataBuffer
{
    /** 缓存容量 */
    public int capacity;
    /** 缓存数据 */
    public byte[] data;
    /** 当前缓存的数据大小 */
    public int size;
    /** 当前读取位置 */
    public int readPos;

    /** Constructor */
    public DataBuffer(int capacity)
    {
        // rewind() runs first so size and readPos start at 0. A capacity of 0 or less leaves data
        // null, which turns every write into a no-op that returns 0.
        rewind();
        if (capacity > 0)
        {
            this.capacity = capacity;
            data = new byte[capacity];
        }
    }

    /** Constructor */
    public DataBuffer(byte[] data)
    {
        rewind();
        if (data != null && data.length > 0)
        {
            int len = data.length;
            this.capacity = len;
            // The bytes are copied into a new array, so later changes to the caller's array do not
            // reach this buffer. The buffer starts full, with size equal to capacity.
            this.data = new byte[len];
            for (int i = 0; i < data.length; ++i)
                this.data[i] = data[i];

            this.size = data.length;
        }
    }

    /** Constructor */
    public DataBuffer(byte[] src, int offset, int length)
    {
        rewind();
        if (src != null && length > 0)
        {
            this.capacity = length;
            // Copies length bytes starting at offset into a new array sized exactly to them; the
            // buffer starts full.
            data = new byte[length];
            for (int i = 0; i < length; ++i)
                data[i] = src[offset + i];

            size = length;
        }
    }

    /** 写入一个int */
    public int writeInt(int v)
    {
        int ret = 0;
        if (data != null)
        {
            // The check runs before writing, so a value that does not fit is skipped entirely:
            // with capacity 10 and size 8, writeInt leaves size at 8 and returns 8.
            if (size + 4 <= capacity)
            {
                HitTest.writeInt(data, v, size);
                size += 4;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 写入一个long */
    public int writeLong(long v)
    {
        int ret = 0;
        if (data != null)
        {
            if (size + 8 <= capacity)
            {
                HitTest.writeLong(data, v, size);
                size += 8;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 写入一个浮点数 */
    public int writeFloat(float v)
    {
        int ret = 0;
        if (data != null)
        {
            if (size + 4 <= capacity)
            {
                HitTest.writeFloat(data, v, size);
                size += 4;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 写入一个字节 */
    public int writeByte(byte b)
    {
        int ret = 0;
        if (data != null)
        {
            if (size + 1 <= capacity)
            {
                data[size] = b;
                ++size;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 写入一个字符串 */
    public int writeString(String str)
    {
        int ret = 0;
        if (data != null)
        {
            // The payload is encoded at size + 4, leaving room for the prefix, before the capacity
            // check. The stored length is what HitTest.writeString returns plus 1, and readString
            // later decodes len - 1 bytes and skips len.
            int len = HitTest.writeString(str, data, size + 4) + 1;

            // Only when prefix and payload both fit is the length written and size advanced.
            // Otherwise size is unchanged, and reads ignore the payload bytes past size.
            if (size + len + 4 <= capacity)
            {
                HitTest.writeInt(data, len, size);
                size += len + 4;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 写入一个Boolean值 */
    public int writeBoolean(boolean b)
    {
        int ret = 0;
        if (data != null)
        {
            if (size + 1 <= capacity)
            {
                data[size] = (byte)(b ? 1 : 0);
                ++size;
            }
            ret = size;
        }
        else
        {
            ret = 0;
        }
        return ret;
    }

    /** 读取一个int */
    public int readInt()
    {
        int ret = 0;
        // A read needs all 4 bytes to lie before size: with size 6 and readPos 4 it returns 0 and
        // readPos stays at 4.
        if (data != null && readPos + 4 <= size)
        {
            ret = HitTest.readInt(data, readPos);
            readPos += 4;
        }
        return ret;
    }

    /** 读取一个long */
    public long readLong()
    {
        long ret = 0;
        if (data != null && readPos + 8 <= size)
        {
            ret = HitTest.readLong(data, readPos);
            readPos += 8;
        }
        return ret;
    }

    /** 读取一个浮点数 */
    public float readFloat()
    {
        float ret = 0.0f;
        if (data != null && readPos + 4 <= size)
        {
            ret = HitTest.readFloat(data, readPos);
            readPos += 4;
        }
        return ret;
    }

    /** 读取一个字节 */
    public byte readByte()
    {
        byte ret = 0;
        if (data != null && readPos + 1 <= size)
        {
            ret = data[readPos];
            readPos += 1;
        }
        return ret;
    }

    /** 读取一个字符串 */
    public String readString()
    {
        String ret = null;
        if (data != null && readPos + 4 <= size)
        {
            // readInt has already moved readPos past the prefix. A length of 0 or less, or one
            // that runs past size, therefore returns null with readPos left 4 bytes further on.
            int len = readInt();
            if (len > 0 && readPos + len <= size)
            {
                ret = HitTest.readString(data, readPos, len - 1);
                readPos += len;
            }
        }
        return ret;
    }

    /** 读取一个Boolean值 */
    public boolean readBoolean()
    {
        boolean ret = false;
        if (data != null && readPos + 1 <= size)
        {
            ret = data[readPos] != 0;
            readPos += 1;
        }
        return ret;
    }

    /** 获取数据 */
    public byte[] getData()
    {
        return data;
    }

    /** 当前存储的数据量 */
    public int getSize()
    {
        return size;
    }

    /** 重置读写位置 */
    public void rewind()
    {
        // Resetting size as well as readPos empties the buffer for rewriting; it does not allow
        // rereading data already written.
        size = 0;
        readPos = 0;
    }

    /** 清除数据 */
    public void release()
    {
        // Once data is null, every write returns 0 and every read returns its default value.
        rewind();
        capacity = 0;
        data = null;
    }
}
