/*
 * Holds one SettingsHelper row buffer per block, each sized (dataSize+4)*17+1, and turns them into
 * a scaled byte matrix. index starts at -1, so it must be set to a valid block before get is
 * called.
 */
package codec;

import app.ads3.SettingsHelper;

public final class BlockGrid {
    public final SettingsHelper[] blocks;
    public final int stride, count;
    public int index;
    
    public BlockGrid(int count, int dataSize) {
        this.blocks = new SettingsHelper[count];
        for (int i = 0, length = blocks.length; i < length; i++) this.blocks[i] = new SettingsHelper((dataSize + 4) * 17 + 1);
        this.stride = dataSize * 17;
        this.count = count;
        this.index = -1;
    }
    
    public final SettingsHelper get(){
        return blocks[index];
    }
    
    // Rows are written bottom-up; each block is repeated heightScale times and each byte widthScale times.
    public final byte[][] getScaledMatrix(int widthScale, int heightScale) {
        final byte[][]bits = new byte[count * heightScale][stride * widthScale];
        // With count 2 and heightScale 3, block 0 fills rows 5, 4 and 3, and block 1 fills rows 2,
        // 1 and 0.
        for (int i = 0,inc = count * heightScale,l = inc; i < inc; i++){
            // The cast requires each block's target to hold a byte array.
            byte[] it = (byte[]) blocks[i / heightScale].target;
            final int nl=l - i - 1,itl = it.length * widthScale;
            // A row's width comes from the block's own length times widthScale, and it replaces
            // the row preallocated at stride*widthScale.
            byte[] row = new byte[itl];
            for (int k = 0; k < itl; ++k) row[k] = it[k / widthScale];
            bits[nl] = row;
        }
        return bits;
    }
}
