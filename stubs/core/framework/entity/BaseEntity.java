package core.framework.entity;

/**
 * Stand-in for the in-house list framework's entity base type, which no registry serves: the
 * common supertype of the items that its lists page through.
 */
public class BaseEntity implements java.io.Serializable {
}
