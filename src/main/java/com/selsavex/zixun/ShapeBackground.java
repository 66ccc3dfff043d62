package com.selsavex.zixun;

/**
 * A chip's background shape (ChipDelegate); no members are called.
 */
public class ShapeBackground {
}
