package com.selsavex.zixun;

/**
 * Parses TS section payloads.
 */
public final class SectionReader implements TsDescriptorSet {

	public final SectionPayloadReader payloadReader;

	public final ParsableByteArray sectionData;

	public boolean waitingForPayloadStart;
	public boolean sectionSyntaxIndicator;
	public int sectionLength;
	public int bytesRead;

	public SectionReader(SectionPayloadReader payloadReader) {
		this.payloadReader = payloadReader;
		// The buffer starts at 32 bytes and grows only when a section header declares more.
		sectionData = new ParsableByteArray(32);
	}

	@Override
	public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput2 extractorOutput,
					 TsEsInfo idGenerator) {
		payloadReader.init(timestampAdjuster, extractorOutput, idGenerator);
		// Bytes are dropped until a packet marks the start of a payload unit.
		waitingForPayloadStart = true;
	}

	@Override
	public void consume(ParsableByteArray data, int flags) {
		// Bit 0 of the flags marks the start of a payload unit.
		boolean payloadUnitStartIndicator = (flags & 1) != 0;
		int payloadStartPosition;
		if (payloadUnitStartIndicator) {
			// The first payload byte is the pointer field: the number of bytes to skip before a
			// new section begins.
			int payloadStartOffset = data.readUnsignedByte();
			payloadStartPosition = data.getPosition() + payloadStartOffset;
		} else {
			payloadStartPosition = -1;
		}

		if (waitingForPayloadStart) {
			if (!payloadUnitStartIndicator) {
				return;
			}
			waitingForPayloadStart = false;
			// Skips the tail of any section that began before this reader synchronised.
			data.setPosition(payloadStartPosition);
			bytesRead = 0;
		}

		while (data.bytesLeft() > 0) {
			if (bytesRead < 3) {
				if (bytesRead == 0) {
					int tableId = data.readUnsignedByte();
					// The table id is only peeked at. Rewinding keeps it as the first of the three
					// header bytes.
					data.setPosition(data.getPosition() - 1);
					// A table id of 0xFF marks stuffing, so the rest of the packet is ignored
					// until the next payload unit start.
					if (tableId == 0xFF) {
						// There's padding until the end of the packet.
						waitingForPayloadStart = true;
						return;
					}
				}

				// Read up to the first 3 bytes of the section header.
				int headerBytesToRead = Math.min(data.bytesLeft(), 3 - bytesRead);
				data.readBytes(sectionData.data, bytesRead, headerBytesToRead);
				bytesRead += headerBytesToRead;
				if (bytesRead == 3) {
					// We're done reading the first 3 bytes of the section header. Read the rest.
					sectionData.reset(3);
					// Skip the table id.
					sectionData.skipBytes(1);
					int secondHeaderByte = sectionData.readUnsignedByte();
					int thirdHeaderByte = sectionData.readUnsignedByte();
					sectionSyntaxIndicator = (secondHeaderByte & 0x80) != 0;
					// The 12-bit length comes from the low 4 bits of byte 2 and all of byte 3,
					// plus the 3 header bytes. For example, 0xB0 0x0D gives 13 + 3 = 16, with the
					// syntax indicator set.
					sectionLength = (((secondHeaderByte & 0x0f) << 8) | thirdHeaderByte) + 3;
					// Expand sectionData to be large enough to hold the complete section.
					if (sectionData.capacity() < sectionLength) {
						byte[] sectionBuffer = sectionData.data;
						// The buffer grows by doubling, at least to sectionLength. The cap of 4098
						// equals the largest possible length (4095 + 3), so it never cuts below
						// the section.
						sectionData.reset(Math.min(4098, Math.max(sectionLength, sectionBuffer.length * 2)));
						// The 3 header bytes already read are copied from the old buffer into the
						// new one.
						System.arraycopy(sectionBuffer, 0, sectionData.data, 0, 3);
					}
				}
			} else {
				// Read up to sectionLength bytes.
				int sectionDataBytesToRead = Math.min(data.bytesLeft(), sectionLength - bytesRead);
				data.readBytes(sectionData.data, bytesRead, sectionDataBytesToRead);
				bytesRead += sectionDataBytesToRead;
				if (bytesRead == sectionLength) {
					if (sectionSyntaxIndicator) {
						// This is a long section. Check the CRC.
						if (StringUtils.crc(sectionData.data, 0, sectionLength, 0xffffffff) != 0) {
							// The CRC is invalid. Discard the section.
							waitingForPayloadStart = true;
							return;
						}
						// Exclude the CRC_32 field.
						sectionData.reset(sectionLength - 4);
					} else {
						sectionData.reset(sectionLength);
					}
					// Read the section payload.
					payloadReader.consume(sectionData);
					// Prepare for the next section.
					bytesRead = 0;
				}
			}
		}
	}

	@Override
	public void seek() {
		// A partially read section is dropped. Reading resumes at the next payload unit start.
		waitingForPayloadStart = true;
	}

}
