package com.prinotra.alphanote.entity;

/**
 * Answer of the repo permission request; nothing reads its content.
 */
public class HasPermissionRepoResult {
}
