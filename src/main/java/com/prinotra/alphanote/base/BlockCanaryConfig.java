package com.prinotra.alphanote.base;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings: the library's defaults.
 */
public class BlockCanaryConfig extends BlockCanaryContext {
}
