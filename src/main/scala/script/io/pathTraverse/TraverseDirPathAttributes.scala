package script.io.pathTraverse

import java.nio.file._
import java.nio.file.attribute.BasicFileAttributes

import script.io.pathTraverse.generic._

/** Same as [[TraverseDir]], but provide also [[BasicFileAttributes]]
  */
class TraverseDirPathAttributes(
  val path: Path, val followLinks: Boolean, val depth: Int
) extends Traverse[(Path, BasicFileAttributes)] {
  
  /**
   * Each visited entry is passed to f paired with its BasicFileAttributes.
   */
  def newVisitor[U](f: ((Path, BasicFileAttributes)) => U) = 
    new DirVisitorPathAttributes(f)
}

object TraverseDirPathAttributes extends TraversePathAttributesCompanion[TraverseDirPathAttributes] {
  /** The root entry itself is skipped; depth means the same as for the other traversers.
    */
  def apply(path: Path, followLinks: Boolean, depth: Int): Traversable[(Path, BasicFileAttributes)] = new TraverseDirPathAttributes(path, followLinks, depth).drop(1)
  
  /**
   * Overriding foreach makes this yield no entries, so emptyPath is never walked.
   */
  protected val emptyThing = new TraverseDirPathAttributes(emptyPath, false, 0) {
    override def foreach[U](f: ((Path, BasicFileAttributes)) => U) = ()
    override def toString = "empty traversable entrypath"
  }
}
