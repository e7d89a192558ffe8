package script.io.pathTraverse.generic

import java.nio.file._
import java.nio.file.attribute.BasicFileAttributes
import java.util.EnumSet

/** The template of the entrypath traversers: foreach walks `path` with the visitor that the subclass
  * creates around the user's function. The entrypath is visited regardless of `depth`; 0 visits also
  * its children, each more unit one level deeper, and a negative depth has no limit.
  */
trait Traverse[T] extends Traversable[T] {
  val path: Path
  val followLinks: Boolean
  val depth: Int

  def newVisitor[U](f: T => U): FileVisitor[Path]

  def foreach[U](f: T => U) {
    val options = if (followLinks) EnumSet.of(FileVisitOption.FOLLOW_LINKS) else EnumSet.noneOf(classOf[FileVisitOption])
    Files.walkFileTree(path, options, if (depth < 0) Int.MaxValue else depth + 1, newVisitor(f))
  }
}

/** The companion of a traverser: its empty traverser, built on the empty path that it never reads. */
trait TraverseCompanion[T] {
  val emptyPath: Path = Paths.get("")
  protected val emptyThing: T
  def empty: T = emptyThing
}

trait TraverseAttributesCompanion[T] extends TraverseCompanion[T]

trait TraversePathAttributesCompanion[T] extends TraverseCompanion[T]
