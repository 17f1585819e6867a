package common.list.entity;

import core.framework.entity.BaseEntity;

/**
 * Stand-in for the in-house list framework's row type, which no registry serves: an item of a
 * paged list.
 */
public class ListItem extends BaseEntity {
}
