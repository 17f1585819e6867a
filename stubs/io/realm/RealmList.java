package io.realm;

import java.util.ArrayList;

/**
 * Realm stand-in: a list field of a stored model; an ordinary list here.
 */
public class RealmList<E> extends ArrayList<E> {
}
