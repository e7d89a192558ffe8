package script.io.pathTraverse

import script.io.pathTraverse.generic.{TraversePathAttributesCompanion, Traverse, LinkVisitorPathAttributes}

import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/** The class that follows a general [[ script.io.pathTraverse.generic.Traverse template ]] producing the entrypath traverser.
  * Its sole purpose is to create the visitor specialization for a particular traversal strategy. This particular class
  * creates link visitors [[ script.io.pathTraverse.generic.TraverseVisitorCreator ]]:
  * - at each visited path a user defined function
  * is performed [[ script.io.pathTraverse.generic.LinkVisitorCustomizerWithResult.customReaction ]].
  * The entrypath is visited regardless of {{{ depth }}}. Links are followed if {{{ followLinks }}}.
  * - links to directories can be visited if {{{ followLinks }}} else they are ignored. In case of a two-element cycle
  * in which one of the links is a link to a directory and {{{ followLinks }}} the pointed path is visited as if it were
  * a non link but the other link is visited as a link. If {{{ !followLinks }}} there's no cycle.
  * Still a cycle can be made of more than 2 elements and then the rule above does not apply anymore.
  *
  * @param path entrypath of a directory to traverse
  * @param followLinks determines the way symbolic links are treated
  * @param depth determines the maximum dive into subdirectories.
  *                 If 0, then only entrypath, its children and their attributes are visited.
  *                 If < 0 then no limit - it means (with caution!) full dive.
  */
class TraverseLinkPathAttributes (
  val
  path : Path,
  val
  followLinks
  : Boolean,
  val
  depth
  : Int
  ) extends Traverse[(Path, BasicFileAttributes)]
{
  /**
   * This is the only place the link strategy is chosen. Each call builds a new visitor around f
   * rather than reusing one.
   */
  def newVisitor[U](f : ((Path, BasicFileAttributes)) => U) : LinkVisitorPathAttributes[U] = new LinkVisitorPathAttributes[U](f)
}

object TraverseLinkPathAttributes extends TraversePathAttributesCompanion[TraverseLinkPathAttributes]
{
  /**
   * Overriding foreach with an empty body means this instance visits nothing, not even the entry
   * path, whatever followLinks or depth say. Its toString marks it apart from a real traverser.
   */
  protected val emptyThing : TraverseLinkPathAttributes = new TraverseLinkPathAttributes(emptyPath, followLinks = false, depth = 0){ override def foreach[U](f :((Path, BasicFileAttributes)) => U){}; override def toString = "empty traversable entrypath"}

  /**
   * Arguments pass through unchecked, so a negative depth still means an unlimited dive.
   */
  def apply(path : Path, followLinks : Boolean, depth : Int) = new TraverseLinkPathAttributes(path, followLinks, depth)
}
