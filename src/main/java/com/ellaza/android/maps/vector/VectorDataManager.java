/*
 * Collects vector map blocks from data files and serves the ones that cover a requested tile.
 * loadDirectory walks a folder tree, loadFile reads each matching file's 100-byte index into
 * VectorBlock objects, and addBlock files them into one of seven lists chosen through
 * ScaleTables.tileLevels for the block's scale. buildData later walks the list for a requested
 * scale and concatenates what the covering blocks write. loadedFiles remembers each file's blocks
 * so that a reload replaces them, and the manager stays a MapDataLoader listener from construction
 * until release.
 */
package com.ellaza.android.maps.vector;

import android.os.Environment;

import com.ellaza.android.maps.vector.mapdata.MapDataLoader;
import com.ellaza.android.maps.vector.styles.ScaleTables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class VectorDataManager {
    /**
     * One block list per tile level; blocks are filed under ScaleTables.tileLevels[block.scale]
     * and queried through the same mapping, so both sides must use it alike.
     */
    private Vector[] layers;
    /**
     * Maps an absolute file path to the block list read from that file, which is how loadFile
     * finds and drops a file's old blocks when it is loaded again.
     */
    private Hashtable loadedFiles;

    public VectorDataManager() {
        this.layers = new Vector[7];
        this.loadedFiles = new Hashtable();
        for (int i = 0; i < this.layers.length; i++) {
            this.layers[i] = new Vector();
        }
        MapDataLoader.addListener(this);
    }

    // Block data starts after a 100-byte header holding the type, count and block sizes.
    public static Vector parseBlocks(byte[] blocks, String filePath) {
        Vector result = new Vector();
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(blocks));
            int flag = dis.readInt();
            int recordCount = dis.readInt();
            // Sizes are laid end to end from byte 100: sizes 40, 0, 60 give a 40-byte block at
            // offset 100 and a 60-byte block at offset 140, and the zero size adds no block.
            int offset = 100;
            for (int i = 0; i < recordCount; i++) {
                int size = dis.readInt();
                if (size > 0) {
                    result.addElement(new VectorBlock(blocks, filePath, flag, offset, size));
                }
                offset += size;
            }
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Releases every filed block before clearing its list; afterwards the manager holds no layer
     * lists and is no longer a MapDataLoader listener.
     */
    public final void release() {
        try {
            for (int i = 0; i < this.layers.length; i++) {
                for (int t = 0; t < this.layers[i].size(); t++) {
                    ((VectorBlock) this.layers[i].elementAt(t)).release();
                }
                this.layers[i].clear();
            }
            this.layers = null;
            MapDataLoader.removeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses rootDir when it names an existing directory, otherwise a fixed folder on external
     * storage when storage is mounted; if neither is a directory, nothing is loaded.
     */
    public final void loadDirectory(String rootDir) {
        File dir = null;
        try {
            if (rootDir != null) {
                dir = new File(rootDir);
            }
            if (dir == null || (!dir.exists()) || (!dir.isDirectory())) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "mapbar/local/");
                }
            }
            if (dir != null && dir.exists() && dir.isDirectory()) {
                scanDirectory(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the tree depth first and hands each file whose lower-cased name ends with
     * MapDataLoader.extension to loadFile.
     */
    private void scanDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    scanDirectory(files[i]);
                } else {
                    String fp = files[i].getName().toLowerCase();
                    if (fp.endsWith(MapDataLoader.extension)) {
                        loadFile(files[i]);
                    }
                }
            }
        }
    }

    /**
     * Reads only the first 100 bytes: two ints, then one size per record, so at most 23 sizes fit;
     * a larger count runs past the buffer, and the exception is caught and the blocks found so far
     * are returned.
     */
    private static Vector readFileIndex(File file) {
        Vector blocks = new Vector();
        try {
            MapDataLoader.readHeader(file.getAbsolutePath());
            FileInputStream fis = new FileInputStream(file);
            byte[] indexData = new byte[100];
            fis.read(indexData);
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(indexData));
            int fileType = dis.readInt();
            int recordCount = dis.readInt();
            int offset = 100;
            for (int i = 0; i < recordCount; i++) {
                int size = dis.readInt();
                if (size > 0) {
                    blocks.addElement(new VectorBlock(file, fileType, offset, size));
                }
                offset += size;
            }
            dis.close();
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return blocks;
    }

    /**
     * Null and invalid blocks are never filed.
     */
    private void addBlock(VectorBlock block) {
        if (block != null && (!block.isInvalid())) {
            this.layers[ScaleTables.tileLevels[block.scale]].addElement(block);
        }
    }

    private void removeBlock(VectorBlock block) {
        if (block != null && (!block.isInvalid())) {
            this.layers[ScaleTables.tileLevels[block.scale]].remove(block);
        }
    }

    public final void addBlocks(Vector blocks) {
        if (blocks != null && (!blocks.isEmpty())) {
            for (int i = 0; i < blocks.size(); i++) {
                addBlock((VectorBlock) blocks.elementAt(i));
            }
        }
    }

    public final boolean isLayerEmpty(int scale) {
        return this.layers[ScaleTables.tileLevels[scale]].isEmpty();
    }

    /**
     * Reloading a path first takes its previous blocks out of the level lists and releases them,
     * then files the new index. Returns true only when the new index yields at least one block; an
     * empty index leaves the path unregistered with its old blocks already gone.
     */
    public final synchronized boolean loadFile(File file) {
        try {
            if (file != null && file.exists() && (!file.isDirectory())
                    && file.getName().toLowerCase().endsWith(MapDataLoader.extension)) {
                String path = file.getAbsolutePath();
                if (this.loadedFiles.containsKey(path)) {
                    Vector oldBlocks = (Vector) this.loadedFiles.remove(path);
                    if (oldBlocks != null && (!oldBlocks.isEmpty())) {
                        for (int i = 0; i < oldBlocks.size(); i++) {
                        	VectorBlock vectorBlock = (VectorBlock)oldBlocks.elementAt(i);
                            removeBlock(vectorBlock);
                            vectorBlock.release();
                        }
                    }
                }
                Vector blocks = readFileIndex(file);
                if (blocks != null && (!blocks.isEmpty())) {
                    addBlocks(blocks);
                    this.loadedFiles.put(path, blocks);
                    return true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Concatenates, in list order, the output of every block in the scale's level list that
     * contains (x, y) and supports the scale. When any bytes were written they are returned; with
     * exactly set, a matching block that wrote nothing yields a zero-length array; otherwise the
     * result is null. Example: one matching block that writes 0 bytes gives an empty array when
     * exactly is true and null when it is false.
     */
    public final byte[] buildData(int scale, int x, int y, boolean exactly) {
        byte[] buff = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            boolean notEmpty = false;
            for (int i = 0; i < this.layers[ScaleTables.tileLevels[scale]].size(); i++) {
            	VectorBlock vectorBlock = (VectorBlock)this.layers[ScaleTables.tileLevels[scale]]
                        .elementAt(i);
                if (vectorBlock.contains(x, y) && vectorBlock.supportsScale(scale)) {
                    notEmpty = true;
                    vectorBlock.writeTo(stream, x, y);
                }
            }
            if ((stream.size() > 0) || (exactly && notEmpty)) {
            	buff = stream.toByteArray();
			}
            stream.close();
            return buff;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return buff;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < this.layers.length; i++) {
                sb.append("[" + i + "]" + this.layers[i].size());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return sb.toString();
    }
}
