/*
 * Builds traversals rooted at a path that hand BasicFileAttributes to a callback, plus a companion
 * factory and an instance for the empty path that does nothing.
 */
package script.io.pathTraverse

import java.nio.file._
import java.nio.file.attribute._

import script.io.pathTraverse.generic._

class TraverseLinkAttributes(val path: Path, val followLinks: Boolean, val depth: Int)
    extends Traverse[BasicFileAttributes] {
  /**
   * Only f goes to the visitor; path, followLinks and depth stay as fields.
   */
  def newVisitor[U](f: BasicFileAttributes => U) = new LinkVisitorAttributes(f)
}

object TraverseLinkAttributes extends TraverseAttributesCompanion[TraverseLinkAttributes] {

  def apply(path: Path, followLinks: Boolean, depth: Int) =
    new TraverseLinkAttributes(path, followLinks, depth)

  // Traversal over the empty path that visits nothing
  protected val emptyThing = new TraverseLinkAttributes(emptyPath, false, 0) {
    // The empty body means f is never called.
    override def foreach[U](f: BasicFileAttributes => U) {}
    override def toString = "empty traversable entrypath"
  }

}
