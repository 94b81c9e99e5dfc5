/*
 * Parses the header of a 64-bit ELF image read through a ByteSource and stores the program- and
 * section-header offsets, their entry sizes and the program-header count in inherited fields. The
 * section, program-header and relocation accessors each build a reader over the same source and
 * this file, so those readers depend on the values parsed here.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//ElfFile.java

public class ElfFile extends ElfBase {
    public final ByteSource source;

    public ElfFile(boolean endianness, ByteSource source) throws IOException {
        bigEndian = endianness;
        this.source = source;

        ByteBuffer buf = ByteBuffer.allocate(8);
        // The byte order must be set before any read, so that multi-byte fields decode with the
        // image's endianness.
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Field offsets within the 64-bit ELF header
        source.readShort(buf, 16);
        programHeaderOffset = source.readLong(buf, 32);

        sectionHeaderOffset = source.readLong(buf, 40);

        programHeaderEntrySize = source.readShort(buf, 54);
        programHeaderCount = source.readShort(buf, 56);
        sectionHeaderEntrySize = source.readShort(buf, 58);

        source.readShort(buf, 60);
        source.readShort(buf, 62);
    }

    @Override
    public ElfSection getSection(long headerOffset, int headerEntrySize) throws IOException {
        return new ElfSectionReader(source, this, headerOffset, headerEntrySize);
    }

    @Override
    public ElfProgramHeader getProgramHeader(long headerOffset) throws IOException {
        return new ElfProgramHeaderReader(source, this, headerOffset);
    }

    @Override
    public ElfRelocation getRelocationTable(int type) throws IOException {
        return new ElfRelocationReader(source, this, type);
    }
}
